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
 * Tab for the smart* resources, shown as a two-column grid. Tapping a tile opens EmojiActivity
 * with that tile's full image-name group and its title.
 */
public class Fragment_CategoryThree extends Fragment {

    RecyclerView recyclerView;

    List<MyDataClass> three_data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.tab1, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        //textFile containing the names of images for this category
        String imgTempHolder = getContext().getResources().getString(R.string.smartNames);

        //String holder containing the titles to be attached below each of this category's imgs
        String[] imgTitles = getContext().getResources().getStringArray(R.array.smartArrayTitle);

        //displays the data coming from displayData() into the 'three_data' list
        three_data = MyDataClass.displayData(getContext(), imgTempHolder, imgTitles);

        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(three_data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));  //this will display only 2 items in row (2,2)

        //when an item is clicked, open the emoji screen for that item
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(getContext(), EmojiActivity.class);
                // Sends the whole raw space-separated group string, not just the image shown on
                // the tile.
                mIntent.putExtra("emojiList", three_data.get(position).getTempImages());
                mIntent.putExtra("emojiTitle", three_data.get(position).getImgName());
                getContext().startActivity(mIntent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return rootView;
    }


}
