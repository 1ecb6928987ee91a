/*
 * Dialog that lists stored search strings and narrows them as the user types. On creation it
 * copies the strings from User_Preference into a list and attaches a text watcher to the input
 * box. After each change the watcher keeps the entries that contain the typed text, ignoring case,
 * and rebuilds the result rows from scratch.
 */
package infoview.io.shschoice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class dialogue_search extends DialogFragment {

    private TextView search;
    private EditText searchOptions;
    private List<String> list;
    private LinearLayout linSearch;
    private User_Preference userPreference;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.search_options,container,false);
        search =view.findViewById(R.id.txtSearch);
        searchOptions = view.findViewById(R.id.edtSearch);
        linSearch = view.findViewById(R.id.linSearch);
        userPreference = new User_Preference(getActivity());
        // Copied once here, so later changes to the stored strings are not seen while the dialog
        // is open.
        list = new ArrayList<>(userPreference.getSearch());
        searchOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change of the text, typed on any keyboard or pasted.
                try{
                    // Clears the old rows first so results never pile up across keystrokes.
                    linSearch.removeAllViews();
                    List<String> matches = new ArrayList<>();
                    for(int i=0;i<list.size();i++)
                    {
                        // Both sides are upper-cased, so "ab" matches "Cab"; an empty query
                        // matches every entry and shows the full list.
                        if(list.get(i).toUpperCase().contains(searchOptions.getText().toString().toUpperCase()))
                        {
                            matches.add(list.get(i));
                        }
                    }
                    for(int i=0;i<matches.size();i++)
                    {
                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        // Inflated without attaching so that each row can be filled before addView
                        // places it in linSearch.
                        View vi = layoutInflater.inflate(R.layout.layout_search, linSearch, false);
                        TextView search = vi.findViewById(R.id.txtSearchers);
                        search.setText(matches.get(i));
                        linSearch.addView(vi);
                    }
                    Log.d("ok",matches.toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        Log.d("kol",list.toString());
        return view;
    }
}
