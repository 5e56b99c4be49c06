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

/**
 * Tab for the cool* resources, laid out like the other category tabs: two columns, with each tap
 * opening EmojiActivity for that tile.
 */
public class Fragment_CategoryTwo extends Fragment {

    RecyclerView recyclerView;

    List<MyDataClass> second_data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Not attached here; the fragment host adds the returned view to the container.
        View rootView = inflater.inflate(R.layout.tab1, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        //textFile containing the names of images for this category
        String imgTempHolder = getContext().getResources().getString(R.string.coolNames);

        //String holder containing the titles to be attached below each of the 2nd category imgs
        String[] imgTitles = getContext().getResources().getStringArray(R.array.coolArrayTitle);

        //displays the data coming from displayData() into the 'second_data' list
        second_data = MyDataClass.displayData(getContext(), imgTempHolder, imgTitles);

        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(second_data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));  //this will display only 2 items in row (2,2)

        //when an item is clicked, open the emoji screen for that item
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(getContext(), EmojiActivity.class);
                // Extras are keyed by plain strings; the receiving activity must read the same
                // keys.
                mIntent.putExtra("emojiList", second_data.get(position).getTempImages());
                mIntent.putExtra("emojiTitle", second_data.get(position).getImgName());
                getContext().startActivity(mIntent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return rootView;

    }

}
