/*
 * Shows one category of emoji drawables in a three-column grid and opens a dialog for the tapped
 * emoji, where the user can mirror, flip or rotate it, pick a colour and share or save a snapshot.
 * onCreate turns the space-separated "emojiList" extra into drawable resource ids, and the grid's
 * click listener hands the chosen item to showMyDialogPopup. That dialog stores its frame in the
 * relativeLayout field, which the colour buttons (through onClick) and the share and save handlers
 * read. Share and save need the write-storage permission, then run after the interstitial ad
 * closes, or at once when no ad is loaded.
 */
package smilies.vnum.com.smilies;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity itself is the click listener of every colour button in the dialog, so onClick below
 * recolours the dialog frame.
 */
public class EmojiActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and used for resource lookups, the item-touch listener and
     * the save toasts.
     */
    Context context;
    RecyclerView recyclerView;
    List<MyDataClass> lstFav = new ArrayList<>();
    /**
     * Frame of the most recently opened dialog; showMyDialogPopup overwrites it on each tap, and
     * onClick, shareImage and saveImageToGallery all act on whatever it holds at that moment.
     */
    RelativeLayout relativeLayout;
    RelativeLayout relativeLayout1;
    RelativeLayout relativeLayout3;
    RelativeLayout relativeLayout6;
    RelativeLayout relativeLayout2;
    RelativeLayout relativeLayout4;
    RelativeLayout relativeLayout5;
    RelativeLayout relativeLayout7;
    RelativeLayout relativeLayout8;
    RelativeLayout relativeLayout9;
    RelativeLayout relativeLayout10;
    RelativeLayout relativeLayout11;
    RelativeLayout relativeLayout12;
    RelativeLayout relativeLayout13;
    RelativeLayout relativeLayout14;
    RelativeLayout relativeLayout15;
    RelativeLayout relativeLayout16;
    RelativeLayout relativeLayout17;
    RelativeLayout relativeLayout18;
    RelativeLayout relativeLayout19;

    // Storage permission request
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All four are asked for in one request whenever write permission is missing, and
     * REQUEST_EXTERNAL_STORAGE tags that request in the result callback.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.WRITE_SETTINGS};
    private AdView mAdView;
    /**
     * One interstitial shared by share and save; its listener is replaced before each show so the
     * matching action runs when the ad is closed.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        this.context = this;
        mAdView = findViewById(R.id.adView);
        // The banner request starts here, separately from the interstitial loaded below.
        adshow(mAdView);
// Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        //Request the Ad
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting a new ad after every close keeps one loading for the next share or
                // save, since a shown interstitial is not shown again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra holds drawable names separated by spaces; split needs a non-null string, so
        // the caller must always supply this extra.
        String emojiList = getIntent().getStringExtra("emojiList");
        setTitle(getIntent().getStringExtra("emojiTitle"));
        // Double, leading or repeated spaces give empty tokens, e.g. "a  b" splits to ["a", "",
        // "b"], which removeEmptyEntries reduces to ["a", "b"].
        String[] emojiNames = emojiList.split(" ");
        emojiNames = removeEmptyEntries(emojiNames);
        List<MyDataClass> lstEmoji = new ArrayList<>();
        for (String i : emojiNames) {
            // getIdentifier maps each name to a drawable id in this package and returns 0 for a
            // name with no such drawable, so that item is built with id 0.
            lstEmoji.add(new MyDataClass(context.getResources().getIdentifier(i, "drawable", getPackageName())));
        }
        initRecyclerViewAdapter(lstEmoji);

    }

    /**
     * Builds a fresh request and loads it into the given banner view; onCreate calls it once.
     */
    public void adshow(AdView mAdView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow returns to Main2Activity; with CLEAR_TOP, when that activity is already in
        // the task, this activity and any others above it are finished.
        if (item.getItemId() == android.R.id.home) {
            Intent homeIntent = new Intent(this, Main2Activity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        }
        // The superclass result is returned for every item, home included.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the non-null, non-empty strings in their original order; an input with none of them
     * gives an empty array.
     */
    public static String[] removeEmptyEntries(String[] s) {
        List<String> l = new ArrayList<>();
        for (String item : s) {
            if (item != null && item.length() > 0) {
                l.add(item);
            }
        }
        return l.toArray(new String[l.size()]);
    }

    private void initRecyclerViewAdapter(final List<MyDataClass> lstData) {
        recyclerView = findViewById(R.id.myRecyclerview);
        EmojiRecyclerviewAdapter emojiRecyclerviewAdapter = new EmojiRecyclerviewAdapter(lstData);
        // The list given to the adapter is the same one captured for the click handler, so a click
        // position indexes the item drawn in that cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(emojiRecyclerviewAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showMyDialogPopup(lstData.get(position));
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Estimates the diagonal in inches from pixels over density, e.g. 1080 x 1920 px at 480 dpi
     * gives 2.25 and 4.0 inches, and sqrt(2.25² + 4.0²) ≈ 4.59. densityDpi is the generalised
     * density bucket rather than the exact physical dpi, so the result is approximate.
     */
    public double getScreenSize() {
        //getting tablet size.
        int height, width, dpi;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        height = dm.heightPixels;
        dpi = dm.densityDpi;

        double wi = (double) width / (double) dpi;
        double hi = (double) height / (double) dpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        return Math.sqrt(x + y);
    }

    private void showMyDialogPopup(MyDataClass mdc) {
        // A new dialog is built on every tap; its views, the listeners below and the
        // relativeLayout field all refer to this instance.
        final Dialog mydialog = new Dialog(this);
        mydialog.setContentView(R.layout.dialog_layout);
        //declare and inflate all my items in the dialog
        ImageView imgView = mydialog.findViewById(R.id.imageID);
        imgView.setImageResource(mdc.getImgPath());
        //getting relative layout
        relativeLayout = mydialog.findViewById(R.id.relativeToShare);
//rotating images!

        ImageView left = mydialog.findViewById(R.id.left_arrow);
        ImageView right = mydialog.findViewById(R.id.rightArrow);
        SeekBar seekbar = mydialog.findViewById(R.id.seekBar);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipLeftRight();
            }

            private void flipLeftRight() {
                // Toggles a mirror about the vertical axis: 0 becomes 180, and any other value,
                // 180 included, goes back to 0.
                if (imgView.getRotationY() == 0) {
                    imgView.setRotationY(180);
                } else {
                    imgView.setRotationY(0);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipUpDown();
            }

            private void flipUpDown() {
                // The same toggle about the horizontal axis turns the image upside down,
                // independently of the mirror and of the seek-bar rotation.
                if (imgView.getRotationX() == 0) {
                    imgView.setRotationX(180);
                } else {
                    imgView.setRotationX(0);
                }
            }
        });
        //calling seekBar class for rotation.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, int i, boolean b) {
                // The progress value is used directly as clockwise degrees in the view's plane,
                // e.g. progress 90 is a quarter turn, and it combines with the X and Y flips
                // rather than replacing them.
                imgView.setRotation(i);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //linear layout for share button.
        LinearLayout ll = mydialog.findViewById(R.id.shareLayout);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check for write permission.
                int permission = ContextCompat.checkSelfPermission(EmojiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Without the permission this tap only raises the system request and shares
                // nothing.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(EmojiActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    //Show the interstitial ADs when it's loaded and the permission is available.
                    if (mInterstitialAd.isLoaded()) {
                        // The listener set next replaces the reload-only one from onCreate, so the
                        // share runs after the user closes the ad and another ad is then
                        // requested.
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                shareImage();
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                            }
                        });
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                        // With no ad ready the image is shared at once, so a slow ad load never
                        // holds up the action.
                        shareImage();
                    }
                }
            }

            public boolean shareImage() {
                // With the drawing cache enabled, getDrawingCache returns a bitmap of the frame as
                // currently drawn.
                relativeLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = relativeLayout.getDrawingCache();


                // Files go into a Smilies folder at the root of shared external storage; if that
                // folder cannot be made, creating the file below throws and the catch reports it.
                File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Smilies");

                if (!root.exists()) {
                    root.mkdir();
                }
                // Every share writes to the same image.jpg, overwriting the picture from the
                // previous share.
                File imagefile = new File(root + "/image.jpg");
                FileOutputStream fileOutputStream = null;

                try {
                    imagefile.createNewFile();
                    fileOutputStream = new FileOutputStream(imagefile);
                    // JPEG at quality 100, the highest the encoder accepts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception error) {
                    // A failed write is told, and no chooser opens with a missing or stale file.
                    error.printStackTrace();
                    Toast.makeText(EmojiActivity.this, "Unable to share the image", Toast.LENGTH_SHORT).show();
                    return false;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Both flags sit on the wrapped send intent; createChooser wraps it, and the
                // chooser itself is started from this activity.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                shareIntent.setType("image/jpeg");
                // Receiving apps read the JPEG through this file URI, and the image/jpeg type
                // matches the format written above.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagefile));
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                // The dialog closes only after a successful write, so after a failure it stays
                // open and the user can try again.
                mydialog.dismiss();
                return true;
            }
        });
        //linear layout for save to gallery button.
        LinearLayout save_gallery = mydialog.findViewById(R.id.savegalleryLayout);
        save_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int permission = ContextCompat.checkSelfPermission(EmojiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // As with share, without the permission this tap only raises the request and
                    // saves nothing.
                    ActivityCompat.requestPermissions(EmojiActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                } else {
                    //Show the interstitial ADs when it's loaded and the permission is available.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        // The replacement listener runs the save once the ad is closed and then
                        // requests the next ad.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                saveImageToGallery();
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                            }
                        });
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                        saveImageToGallery();
                    }
                }
            }

            private boolean saveImageToGallery() {

                // Enables, builds and reads the frame's drawing cache, so the bitmap taken next
                // reflects the current colour and transforms.
                relativeLayout.setDrawingCacheEnabled(true);
                relativeLayout.buildDrawingCache();
                relativeLayout.getDrawingCache();

                Bitmap bitmap = relativeLayout.getDrawingCache();

                // The pattern has one-second resolution, so each save normally gets its own file,
                // but two saves within the same second produce the same name and the later one
                // overwrites.
                String timestamp = getCurrentDateAndTime();
                File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Smilies");

                if (!root.exists()) {
                    root.mkdir();
                }
                // File name is myEmoji, then the timestamp, then image.png, inside the Smilies
                // folder.
                File file = new File(root, "myEmoji" + timestamp + "image.png");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);

                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The scan adds the new file to the media store so gallery apps can list it;
                    // the success toast appears without waiting for the scan to finish.
                    scanMedia(context, file);
                    ableToSave(context);
                } catch (FileNotFoundException e) {
                    // Both failure paths show the same toast, and the dialog is still dismissed
                    // and true returned either way.
                    unableToSave(context);
                } catch (IOException e) {
                    unableToSave(context);
                }

                mydialog.dismiss();
                return true;
            }

            private String getCurrentDateAndTime() {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                return dateFormat.format(Calendar.getInstance().getTime());

            }


            private void scanMedia(Context context, File file) {

                // Scans this one path with no MIME type given, so the scanner infers it from the
                // extension; completion is only logged by MediaScanListener.
                MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, new MediaScanListener());

            }

            private void ableToSave(Context context) {
                Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show();
            }

            private void unableToSave(Context context) {
                Toast.makeText(context, "Unable to save the image", Toast.LENGTH_SHORT).show();
            }
        });
//linearlayout bakground changer button
        //transparent
        LinearLayout accent_color = mydialog.findViewById(R.id.accent_color);
        // Every colour button shares this activity as listener, and onClick tells them apart by
        // view id.
        accent_color.setOnClickListener(this);
        //aqua
        LinearLayout aqua_color = mydialog.findViewById(R.id.aqua_color);
        aqua_color.setOnClickListener(this);
        //blue
        LinearLayout blue_color = mydialog.findViewById(R.id.blue_color);
        blue_color.setOnClickListener(this);
        //gray
        LinearLayout gray_color = mydialog.findViewById(R.id.gray_color);
        gray_color.setOnClickListener(this);
        //Green
        LinearLayout green_color = mydialog.findViewById(R.id.green_color);
        green_color.setOnClickListener(this);
        //lime
        LinearLayout lime_color = mydialog.findViewById(R.id.lime_color);
        lime_color.setOnClickListener(this);
        //maroon
        LinearLayout maroon_color = mydialog.findViewById(R.id.maroon_color);
        maroon_color.setOnClickListener(this);
        //purple
        LinearLayout prple_color = mydialog.findViewById(R.id.prple_color);
        prple_color.setOnClickListener(this);
        //primaryDark_color
        LinearLayout primaryDark_color = mydialog.findViewById(R.id.primaryDark_color);
        primaryDark_color.setOnClickListener(this);
        //black
        LinearLayout black_collor = mydialog.findViewById(R.id.black_collor);
        black_collor.setOnClickListener(this);
        //fuchsia
        LinearLayout funsia_collor = mydialog.findViewById(R.id.funsia_collor);
        funsia_collor.setOnClickListener(this);
        //olive
        LinearLayout Olive_color = mydialog.findViewById(R.id.Olive_color);
        Olive_color.setOnClickListener(this);
        //red
        LinearLayout red_color = mydialog.findViewById(R.id.red_color);
        red_color.setOnClickListener(this);
        //primary color
        LinearLayout primary_color = mydialog.findViewById(R.id.primary_color);
        primary_color.setOnClickListener(this);
        //navy
        LinearLayout navy_color = mydialog.findViewById(R.id.navy_color);
        navy_color.setOnClickListener(this);
        //silver
        LinearLayout silver_color = mydialog.findViewById(R.id.silver_color);
        silver_color.setOnClickListener(this);
        //teal
        LinearLayout teal_color = mydialog.findViewById(R.id.teal_color);
        teal_color.setOnClickListener(this);
        //white
        LinearLayout white_color = mydialog.findViewById(R.id.white_color);
        white_color.setOnClickListener(this);
        //yellow
        LinearLayout yellow_color = mydialog.findViewById(R.id.yellow_color);
        yellow_color.setOnClickListener(this);


        // Shown only after every listener is attached, so no button can be tapped before it has a
        // handler.
        mydialog.show();

    }

    @Override
    public void onClick(View view) {
        // Only the dialog's colour buttons use this listener, and showMyDialogPopup sets
        // relativeLayout before registering them, so the field is set whenever a case runs; an id
        // with no case changes nothing.
        switch (view.getId()) {
            case R.id.Olive_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.olive));
                break;
            case R.id.accent_color:
                // The accent_color button applies the trans colour, not an accent colour.
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.trans));
                break;
            case R.id.aqua_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.aqua));
                break;
            case R.id.black_collor:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.black));
                break;
            case R.id.blue_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
            case R.id.funsia_collor:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.fuchsia));
                break;
            case R.id.gray_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
            case R.id.green_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.green));
                break;
            case R.id.lime_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.lime));
                break;
            case R.id.maroon_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.maroon));
                break;
            case R.id.navy_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.navy));
                break;
            case R.id.primaryDark_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                break;
            case R.id.primary_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.prple_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.purple));
                break;
            case R.id.red_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case R.id.silver_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.silver));
                break;
            case R.id.teal_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.teal));
                break;
            case R.id.white_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.yellow_color:
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.yellow));
                break;
        }
    }

    /**
     * Static, so it holds no reference to the activity; it logs the scanned path and the resulting
     * URI, which the scanner passes as null when the scan failed.
     */
    static class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            Log.e("External Storage", "Scanned" + path + ":");
            Log.e("External Storage", "-> uri=" + uri);
        }
    }
}
