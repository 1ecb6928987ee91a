/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package infoview.io.shschoice.restapi.temprest;

public class RestRequest {

}
