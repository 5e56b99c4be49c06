package smilies.vnum.com.smilies;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One grid tile: a drawable resource id, a title, and the raw space-separated image names of its
 * group.
 */
public class MyDataClass {

    public Integer imgPath;
    public String imgName;

   //this holds all the image names of the item's category
    public String imgTempHolder;

    public MyDataClass(Integer imgPath, String imgName, String imgTempHolder) {
        this.imgPath = imgPath;
        this.imgName = imgName;
        this.imgTempHolder = imgTempHolder;
    }

    /**
     * Leaves imgName and imgTempHolder null.
     */
    public MyDataClass(Integer imgPath) {
        this.imgPath = imgPath;
    }

    public Integer getImgPath() {
        return imgPath;
    }

    public void setImgPath(Integer imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getTempImages() {
        return imgTempHolder;
    }

    public void setTempImages(String tempImages) {
        this.imgTempHolder = tempImages;
    }

    /**
     * Pairs names[i] with the i-th '@'-separated group. There must be at least names.length
     * groups, or this throws ArrayIndexOutOfBoundsException; extra groups are ignored. Example: "a
     * b@c  d" with two names gives tiles whose groups are "a b" and "c  d".
     */
    public static List<MyDataClass> displayData(Context context, String imgTempHolder, String[] names){

        final String [] tempText = imgTempHolder.split("@");
        List<MyDataClass> tempItem = new ArrayList<>();

        for(int i=0; i < names.length; i++){

            //splits this group's image names on spaces
            final String[] tempArrayHolder = tempText[i].split(" ");
            final String noEmptyEntries[] = MyDataClass.removeEmptyEntries(tempArrayHolder);

            //generates random number for our names
            final Random random = new Random();
            // Each tile shows a random image from its group, so it can change every time the view
            // is built. A group with no names throws IllegalArgumentException here.
            Integer randNum = random.nextInt(noEmptyEntries.length);

            //looks up the drawable resource id by name
            Integer imgPath = context.getResources().getIdentifier(noEmptyEntries[randNum],
                    "drawable", context.getPackageName());

            tempItem.add(new MyDataClass(imgPath, names[i], tempText[i]));

        }

        return tempItem;
    }

    //This method reads the texts from the asset directory
    private static String ExtractData(Context context, String fileName){

        String textData = "";

        try {
            //Opens the asset as an InputStream, so we can read the textfile
            InputStream textFile = context.getAssets().open(fileName);
            int dataSize = textFile.available();
            byte[] buffer = new byte[dataSize];

            //We read the file and store it to buffer, which then converted into string
            textFile.read(buffer);
            textFile.close();
            textData = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return textData;
    }

    /**
     * Drops null and empty strings, which split(" ") leaves between repeated spaces: "c  d" gives
     * [c, "", d] and returns [c, d]. Order is kept.
     */
    public static String[] removeEmptyEntries(String [] cleanArray){
        // Remove all empty Strings from String Array and Return Splitted Words
        List<String> remEmpty = new ArrayList<>();
        for (String x : cleanArray) {
            if(x!=null && x.length()>0) {
                remEmpty.add(x);
            }
        }

        // Convert List to String Array and Return
        return remEmpty.toArray(new String[remEmpty.size()]);
    }
}
