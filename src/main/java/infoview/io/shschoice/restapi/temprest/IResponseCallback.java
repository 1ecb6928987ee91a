/*
 * Declares a callback pair for reporting a result or an error as untyped objects.
 */
package infoview.io.shschoice.restapi.temprest;

public interface IResponseCallback {
    void OnSuccess(Object result);
    void OnFailure(Object error);

}
