/*
 * Binds MyDataClass items to grid tiles that show a drawable image with its title beneath.
 * onCreateViewHolder inflates a tile layout and wraps it in MyViewHolder, which looks up the image
 * and text views once per tile. onBindViewHolder then fills those cached views from the item at
 * the given position whenever a tile is reused. The list is kept as the reference passed in by the
 * fragment.
 */
package smilies.vnum.com.smilies;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {

    List<MyDataClass> lstItem;

    public MyRecyclerViewAdapter(List<MyDataClass> lstItem) {
        this.lstItem = lstItem;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        //detects screen size
        final Configuration configuration = viewGroup.getResources().getConfiguration();
        final int smallestScreenWidth = configuration.smallestScreenWidthDp;
        View view;

        // smallestScreenWidthDp is the narrower side of the screen in dp, so rotation does not
        // move a device between bands; each of the three bands currently inflates the same tile
        // layout.
        if (smallestScreenWidth <= 480) {
            //  480dp: a typical phone screen (320x480 dp, 480x800 dp, etc)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_template_phone_480, viewGroup, false);
        } else if (smallestScreenWidth <= 768) {
            //  768dp: a 7” tablet (600x1024 dp)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_template_phone_480, viewGroup, false);
        } else {
            //  larger screens, such as a 10” tablet (720x1280 dp)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_template_phone_480, viewGroup, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        MyDataClass myDataClass = lstItem.get(i);

        //gets image from drawable
        myViewHolder.imgView.setImageResource(myDataClass.getImgPath());

        //gets the text to be attach in the bottom
        myViewHolder.txtView.setText(myDataClass.getImgName());

    }

    @Override
    public int getItemCount() {
        // The tile count is the list size, so the grid holds one tile per item built by
        // displayData.
        return lstItem.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgView;
        TextView txtView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.imageID);
            txtView = itemView.findViewById(R.id.textID);
        }
    }
}
