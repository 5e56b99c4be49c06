/*
 * Builds one category tab: MyDataClass.displayData turns the coolNames string and the
 * coolArrayTitle array into category items, shown in a two-column grid. Tapping a cell opens
 * EmojiActivity with that item's getTempImages value as the "emojiList" extra and its getImgName
 * value as the "emojiTitle" extra.
 */
package smilies.vnum.com.smilies;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Fragment_CategoryFour extends Fragment {
    RecyclerView recyclerView;
    /**
     * Replaced with displayData's result every time the view is created; the click handler reads
     * this field, so positions index the list currently shown.
     */
    List<MyDataClass> fourth_data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        //get "coolArrayTitle" items from string xml under values folder
        String[] coolArrayTitle = getContext().getResources().getStringArray(R.array.coolArrayTitle);
        fourth_data = MyDataClass.displayData(getContext(),getContext().getResources().getString(R.string.coolNames), coolArrayTitle);
        //myRecyclerViewAdapter initialization
        MyRecyclerViewAdapter recyclerViewAdapter = new MyRecyclerViewAdapter(fourth_data);
        recyclerView.setAdapter(recyclerViewAdapter);
        // Two columns for categories, against three for the emojis inside EmojiActivity.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //calling recycler method from recyclerItemClickListsner.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new ItemClickHandler()));
        return view;
    }

    //called for every recycler click item.
    class ItemClickHandler implements RecyclerItemClickListener.ClickListener {

        /**
         * As an inner class it reads this fragment's fourth_data when the click happens, not a
         * copy taken when the listener was made.
         */
        @Override
        public void onItemClick(View view, int position) {
            int i = position;
            // These are the two extras EmojiActivity reads in onCreate; it splits emojiList on
            // spaces, so the value must hold drawable names separated by spaces.
            Intent emojiIntent = new Intent(getContext(), EmojiActivity.class);
            emojiIntent.putExtra("emojiList", fourth_data.get(i).getTempImages());
            emojiIntent.putExtra("emojiTitle", fourth_data.get(i).getImgName());
            getContext().startActivity(emojiIntent);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    }
}
