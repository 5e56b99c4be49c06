/*
 * Builds one category tab: MyDataClass.displayData turns the fastNames string and the
 * fastArrayTitle array into category items, shown in a two-column grid. Tapping a cell opens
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

public class Fragment_CategoryOne extends Fragment {
    RecyclerView recyclerView;
    /**
     * Reassigned from displayData every time the view is created; the click handler reads this
     * field, so positions index the list currently shown.
     */
    List<MyDataClass> first_data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        //get "fastArrayTitle" items from string xml under values folder
        String[] fastArrayTitle = getContext().getResources().getStringArray(R.array.fastArrayTitle);
        first_data = MyDataClass.displayData(getContext(),getContext().getResources().getString(R.string.fastNames), fastArrayTitle);
        //myRecyclerViewAdapter initialization
        MyRecyclerViewAdapter recyclerViewAdapter = new MyRecyclerViewAdapter(first_data);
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
         * The inner class reads this fragment's first_data at click time, so a recreated view's
         * list is the one used.
         */
        @Override
        public void onItemClick(View view, int position) {
            // EmojiActivity splits the emojiList extra on spaces into drawable names and uses
            // emojiTitle as the screen title.
            Intent emojiIntent = new Intent(getContext(), EmojiActivity.class);
            emojiIntent.putExtra("emojiList", first_data.get(position).getTempImages());
            emojiIntent.putExtra("emojiTitle", first_data.get(position).getImgName());
            getContext().startActivity(emojiIntent);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    }
}
