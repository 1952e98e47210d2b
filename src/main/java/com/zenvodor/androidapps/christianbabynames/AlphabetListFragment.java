package com.zenvodor.androidapps.christianbabynames;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvodor.androidapps.christianbabynames.data.BabyContract;
import com.zenvodor.androidapps.christianbabynames.fastscroller.FastScrollerUtils;
import com.zenvodor.androidapps.christianbabynames.fastscroller.RecyclerViewFastScroller;

/**
 * This displays the babyName list based on the alphabet
 */

public class AlphabetListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private BabyAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View emptyView, recyclerWrapper;
    private boolean isLoading;
    private Character alphabet;
    private int position;
    private boolean visible = true;
    private ViewGroup container;
    private int currentPage = 0;
    /**
     * pageIndex stays -1 until newInstance sets it, so notifyCurrentPageChanged never matches a
     * page before then.
     */
    private int pageIndex = -1;
    //selected gender
    private int gender;
    /**
     * Queued scroll that runs only once this fragment's page becomes the current page; see
     * notifyCurrentPageChanged.
     */
    private Runnable pendingScroll;


    /**
     * Here we are setting up the recycler list view, fastscroller and adapter.
     * It is called while the fragment view is created.
     *
     * @param view the fragement layout
     */
    private void setupRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        recyclerView.setAdapter(adapter);

        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViews(
                R.layout.recycler_view_fast_scroller_fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_handle
        );
        layoutManager = FastScrollerUtils.createLayoutManager(getActivity(), fastScroller, adapter);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Create a new instance of AlphabetListFragment to show entries based on
     * the letter
     */
    public static Fragment newInstance(int position) {
        // position must be a valid index into Alphabets.letters, or this throws
        // ArrayIndexOutOfBoundsException.
        Character alphabet = Alphabets.letters[position];

        Bundle bundle = new Bundle();
        bundle.putChar("alphabet", alphabet);
        AlphabetListFragment fragment = new AlphabetListFragment();
        fragment.setArguments(bundle);
        // The same index is both the loader id (position) and the page this fragment answers to
        // (pageIndex). These are plain fields, so only the alphabet travels in the bundle.
        fragment.setPosition(position);
        fragment.setPageIndex(position);
        return fragment;
    }

    /**
     * Builds the name query for this fragment's letter. Only the id equal to position gets a
     * loader; any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        if (id == position) {
            isLoading = false;
            Log.e("fragment", "creating loader , alphabet= "+alphabet+",gender ="+gender);
            //creating the uri for getting the data and then querying it to populate the recycler view
            SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
            // The gender filter is read from preferences, not from the gender field. It is -1 when
            // nothing is saved, which falls to the default branch and shows every name.
            int selectedChoice = sharedPref.getInt(getResources().getString(R.string.saved_choice), -1);
            String whereClause="";
            String[] whereArgs=null;
            //constraining the data to be displayed based on the gender, boy /girl/all
            switch (selectedChoice) {
                // Choices 1 and 0 match the GENDER values BabyRecordReader stores for girl and
                // boy. For alphabet 'B' and choice 1 this gives NAME LIKE 'B%' AND GENDER=? with
                // the argument "1".
                case 1: {
                    whereClause = "NAME" + " LIKE " +"'"+ alphabet.toString() + "%'"+ " AND " + "GENDER" + "=?";
                    whereArgs = new String[]{String.valueOf(selectedChoice)};
                    break;
                }
                case 0: {
                    whereClause = "NAME" + " LIKE " +"'"+ alphabet.toString() + "%'"+ " AND " + "GENDER" + "=?";
                    whereArgs = new String[]{String.valueOf(selectedChoice)};
                    break;
                }
                default: {
                    whereClause = "NAME" + " LIKE "+"'" + alphabet.toString() + "%'";
                    // The clause has no placeholder, so there are no arguments.
                    whereArgs = new String[0];
                }
            }

            // BabyProvider returns its own fixed columns, including the _id and SHORLISTED columns
            // that BabyAdapter reads, whatever projection is given here.
            loader = new CursorLoader(getActivity(), BabyContract.BabyEntry.CONTENT_URI,
                    new String[]{"NAME",
                            "MEANING", "GENDER"},
                    whereClause,
                    whereArgs,
                    null);
        }

        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_item, container, false);

        this.container = container;
        visible = true;

        setupRecyclerView(v);

        emptyView = v.findViewById(R.id.empty_view_fragments);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_text);
        // With the letter appended, the message ends in the quoted letter, e.g. 'B'.
        String text = getString(R.string.empty_message_for_alphabet_fragment);
        text += "'" + alphabet + "'";
        emptyTextView.setText(text);
        recyclerWrapper = v.findViewById(R.id.my_recycler_view_wrapper);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the alphabet this fragment shows
        Bundle bundle = getArguments();
        //We are passing a char
        if (bundle != null) {
            // alphabet must be set before the loader starts below and before the view is built,
            // since both the query and the empty message use it.
            alphabet = bundle.getChar("alphabet");
        } else {
            alphabet = Alphabets.letters[0];
        }

        isLoading = false;
        // The adapter exists before the load starts, so the finished cursor always has somewhere
        // to go.
        adapter = new BabyAdapter(getActivity());

        // The loader id is position, the only id the loader factory above answers.
        getLoaderManager().initLoader(position, null, this);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor leaves the list with no rows.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor and a cursor with no rows both show the empty message.
        if((data != null && data.getCount()==0) ||
                data==null){
            //showing the empty view when no rows are managed
            emptyView.setVisibility(View.VISIBLE);
            recyclerWrapper.setVisibility(View.GONE);
        }else{
            //showing the recycler view and hiding the empty view
            emptyView.setVisibility(View.GONE);
            recyclerWrapper.setVisibility(View.VISIBLE);
        }

        // Swap even when empty so the item count follows the new data.
        adapter.swapCursor(data);

    }

    /**
     * Restarting with the same id rebuilds the query, which reads the gender choice again from
     * preferences.
     */
    public void setGender(int gender) {
      this.gender=gender;
      //When a gender change is listening, we are to reloader the cursor for this fragment
      //with the gender selected
      getLoaderManager().restartLoader(position,null,this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visible = false;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    /**
     * This fragement is notified when the main back pager displays a different page
     * @param selectedPageIndex the index of the page now displayed
     */
    public void notifyCurrentPageChanged(final int selectedPageIndex) {
        Log.e("AlphabetsListFragement","notifyCurrentPageChanged:"+selectedPageIndex);
        this.currentPage = selectedPageIndex;
        //when the current page is set to a  page , see if a scroll is queued up
        if (currentPage == pageIndex && pendingScroll != null) {
            recyclerView.post(pendingScroll);
        }
    }


}
