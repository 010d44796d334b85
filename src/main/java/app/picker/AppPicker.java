/*
 * Builds the dialog for choosing apps. It inflates the picker layout, wires the search box to
 * filter whichever adapter was published last, and starts an AppLoader that fills the list. The
 * constructor and show() both run initViews. show() also starts a loader of its own. The
 * selected-package set is passed by reference into the adapter and its click listeners, so ticking
 * a row changes the caller's set directly.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.AppAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.stone.notificationfilter.R;

import java.util.Set;

public class AppPicker {

    public Context context;
    public View view;
    public MaterialAlertDialogBuilder dialog = null;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public ProgressBar progressBar;
    /**
     * Static, so the search box always filters the adapter from the most recently finished load;
     * each AppLoader replaces it.
     */
    public static AppAdapter currentAdapter;

    /**
     * Read by AppLoader in the background: 0 lists launcher apps and 1 lists shortcut-creating
     * activities.
     */
    public int pickerMode = 0;
    public Set<String> selectedPackages = null;

    public AppPicker(Context context, Set<String> selectedPackages) {
        this.context = context;
        this.selectedPackages = selectedPackages;
        dialog = new MaterialAlertDialogBuilder(this.context);
        initViews(context);
    }


    /**
     * Returns the builder, not a shown dialog, so the caller must still build and show it;
     * initViews first inflates a fresh view for it.
     */
    public MaterialAlertDialogBuilder show(){
        initViews(context);

        dialog = new MaterialAlertDialogBuilder(context);
        dialog.setTitle("选择需匹配规则的应用");
        dialog.setView(view);
        new AppLoader(this).execute();
        return dialog;
    }

    public final void initViews(final Context context){

        this.context = context;
        // Inflated with no parent so it can be handed to the dialog builder; the context must be
        // an Activity because of this cast.
        view = ((Activity)context).getLayoutInflater().inflate(
                R.layout.app_picker_preference, null);

        recyclerView = view.findViewById(R.id.icon_list);
        searchInput = view.findViewById(R.id.input_search);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentAdapter.getFilter().filter(s);
            }
        });
        progressBar = view.findViewById(R.id.progress_bar);

        new AppLoader(this).execute();

    }

}
