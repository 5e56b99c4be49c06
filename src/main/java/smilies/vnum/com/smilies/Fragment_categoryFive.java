/*
 * Builds a two-column grid of image tiles from the celebrityNames string and celebrityArrayTitle
 * array, and opens EmojiActivity for a tapped tile. MyDataClass.displayData turns the resources
 * into items, MyRecyclerViewAdapter draws them, and RecyclerItemClickListener maps taps back to
 * the same list.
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

public class Fragment_categoryFive extends Fragment {

    RecyclerView recyclerView;
    List<MyDataClass> fifth_data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab1, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The '@'-separated image-name groups; imgTitles holds one tile title per group.
        String imgTempHolder = getContext().getResources().getString(R.string.celebrityNames);

        String imgTitles[] = getContext().getResources().getStringArray(R.array.celebrityArrayTitle);

        // Title i is paired with group i of the '@'-split string, and the tile shows one image
        // picked at random from that group, so a tile's picture can change each time this view is
        // created.
        fifth_data = MyDataClass.displayData(getContext(), imgTempHolder, imgTitles);

        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(fifth_data);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent(getContext(), EmojiActivity.class);
                // The position indexes fifth_data, the list the adapter binds, so the extras match
                // the tapped tile: the whole group string goes as emojiList and the title as
                // emojiTitle.
                mIntent.putExtra("emojiList", fifth_data.get(position).getTempImages());
                mIntent.putExtra("emojiTitle", fifth_data.get(position).getImgName());
                getContext().startActivity(mIntent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return view;
    }
}
