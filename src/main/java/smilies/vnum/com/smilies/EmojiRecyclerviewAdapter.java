/*
 * Binds a list of emoji drawable ids to image cells in a RecyclerView, inflating one of three cell
 * layouts chosen by the device's smallest screen width.
 */
package smilies.vnum.com.smilies;

import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class EmojiRecyclerviewAdapter extends RecyclerView.Adapter<EmojiRecyclerviewAdapter.MyViewHolder> {
    MyDataClass myDataClass;
    List<MyDataClass> lstItem;

    public EmojiRecyclerviewAdapter(List<MyDataClass> lstItem) {
        // The list is held by reference, so the positions the caller's click handler receives
        // index this same list.
        this.lstItem = lstItem;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgView;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgView = itemView.findViewById(R.id.imageID);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//getting tablet width
        Configuration configuration = parent.getResources().getConfiguration();

        // Up to 480 dp picks the 480 layout, 481 to 768 dp the 768 layout and anything wider the
        // tablet layout, e.g. 600 dp gets the 768 layout.
        int smallestScreenWidth = configuration.smallestScreenWidthDp;
        //getting view holder for phone below 480 dp.
        if (smallestScreenWidth <= 480) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_emojistickers_480, parent, false);
            return new EmojiRecyclerviewAdapter.MyViewHolder(v);
        }
//getting view holder for phone between 480dp and 768 dp.
        else if (smallestScreenWidth <= 768) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_emojistickers_768, parent, false);
            return new EmojiRecyclerviewAdapter.MyViewHolder(v);
        }
//getting view holder for phone above 768 dp.
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_emojistickers_tablet, parent, false);
            return new EmojiRecyclerviewAdapter.MyViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The field only ever holds the item bound most recently.
        myDataClass = lstItem.get(position);
        //Set Data to views
        holder.imgView.setImageResource(myDataClass.getImgPath());

    }

    @Override
    public int getItemCount() {
        return lstItem.size();
    }
}
