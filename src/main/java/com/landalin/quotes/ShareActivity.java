/*
 * Shows a quote and its author in a QuoteView whose background image, typeface and text size the
 * user picks from two horizontal RecyclerView lists and a SeekBar, then renders that view to a
 * JPEG and offers it to other apps through a share chooser. onCreate reads the "quote_txt" and
 * "author" extras, fills the view with the first background and font, and wires up both adapters,
 * whose click listeners change quoteTextView directly. Only the text size outlives the screen,
 * saved in prefs under "fontsize" in pixels. The share menu item runs sharePhoto, which calls
 * saveBitmapToFile, which calls getBmpFromView, and passes the written file on through a
 * FileProvider Uri.
 */
package com.landalin.quotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.data.Constants;
import com.landalin.data.QuoteView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends BaseActivity {
    String quote;
    String author;
    RecyclerView backColorSelecor;
    RecyclerView fontSelector;
    QuoteView quoteTextView;
    private ColorsAdapter colorsAdapter;
    private FontsAdapter fontsAdapter;
    private SeekBar texSizeSeekBar;

    /**
     * Width of the default display in pixels, set in onCreate. The background adapter uses it as
     * the target width and height when it decodes a picked image.
     */
    int screenWidth;

    /**
     * File name reused for every export, so each share overwrites the previous image.
     */
    final String imgQuoteName = "quote.jpg";

    public static Bitmap getBmpFromView(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        //Create bitmap screen capture
        Bitmap bitmap;
        // The copy is taken before the cache is switched off, because switching it off releases
        // the cached bitmap.
        bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /*
        Method to save an bitmap to a file
    */
    public static File saveBitmap(Bitmap bitmap, String imagePath) {
        // Writes to the root of external storage. Both failure branches set the result to null, so
        // callers can test for null instead of catching.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/" + imagePath);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imageFile);
            // Quality 100 is the maximum JPEG quality; the PNG-style lossless option is not used
            // here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            imageFile = null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            imageFile = null;
        }

        return imageFile;
    }

    /*
        Create and save image
    */
    private File saveImage(Bitmap finalBitmap, String image_name) {

        // Unlike saveBitmap, this writes at quality 95 and returns the File whether or not opening
        // the stream succeeded.
        File myDir = Environment.getExternalStorageDirectory();
        File file = new File (myDir, image_name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    /*
        Share the selected image on an social apps
    */
    private void shareImage() {
        File imageFile = null;


        // create bitmap screen capture
        quoteTextView.setDrawingCacheEnabled(true);
        Bitmap bitmap = quoteTextView.getDrawingCache();
        try {
            // A null result or any exception leaves imageFile null, which leads to the toast below
            // instead of the share.
            imageFile = saveBitmapToFile();
        } catch (Exception e) {
            Log.e("Error--------->", e.toString());
        }

        if (imageFile != null)
            postImageTo(ShareActivity.this, imageFile.getAbsolutePath());
        else
            Toast.makeText(getBaseContext(), "Image not saved", Toast.LENGTH_SHORT).show();

    }

    /**
     * Title and message replace the layout's text only when they are non-null, and the logo is
     * replaced only when the resource id is not 0. The yes button stores the current quote and
     * author in prefs under "quote_text" and "author" before closing; the no button only closes.
     */
    public void alertDialog(Activity activity, String title, String message, int imageViewResource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ArtPostDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialog_layout, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame. The animation style is set on the window attributes here, after
        // create and before show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.ArtPostDialogAnimation;
        alertDialog.show();

        //setup custom typeface
        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Thin.ttf");

        TextView dialogTitle = view.findViewById(R.id.dialogTitle);
        dialogTitle.setTypeface(myTypeface);
        if(title!=null)
            dialogTitle.setText(title);

        TextView dialogMessage = view.findViewById(R.id.dialogMessage);
        dialogMessage.setTypeface(myTypeface);
        if(message!=null)
            dialogMessage.setText(message);

        ImageView dialogLogo = view.findViewById(R.id.dialogLogo);
        if (imageViewResource!=0)
            dialogLogo.setImageResource(imageViewResource);

        final Button button = view.findViewById(R.id.yesButton);
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each line opens its own editor and commits synchronously, so the two keys are
                // written one after the other.
                prefs.edit().putString("quote_text", quote).commit();
                prefs.edit().putString("author", author).commit();
                alertDialog.dismiss();
            }
        });

        final Button button2 = view.findViewById(R.id.noButton);
        button2.setClickable(true);
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display.getSize gives the usable area in pixels, so screenWidth is in the same units
        // that BitmapFactory sizing works with.
        screenWidth = size.x;

        // Constants.fonts[0] is also the first entry in the font list, so the starting typeface
        // matches the first choice offered.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), Constants.fonts[0]);

        Bundle b = getIntent().getExtras();
        quote = b.getString("quote_txt");
        author = b.getString("author");

        setContentView(R.layout.share_layout);

        initAds(true);

        Toolbar toolbar = findViewById(R.id.shareToolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        backColorSelecor = findViewById(R.id.back_color_selector);
        colorsAdapter = new ColorsAdapter(Constants.all_tex);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(ShareActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        backColorSelecor.setLayoutManager(horizontalLayoutManagaer);
        backColorSelecor.setAdapter(colorsAdapter);

        fontSelector = findViewById(R.id.font_selector);
        fontsAdapter = new FontsAdapter(Constants.fonts);
        LinearLayoutManager fontLayoutManager
                = new LinearLayoutManager(ShareActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        fontSelector.setLayoutManager(fontLayoutManager);
        fontSelector.setAdapter(fontsAdapter);

        texSizeSeekBar = findViewById(R.id.texSizeSeekBar);

        // getDimension returns pixels, and text size is applied with COMPLEX_UNIT_PX everywhere
        // below, so the stored value, the seek bar and the view all use one unit.
        float def = getResources().getDimension(R.dimen.quote_share_def_size);
        final float fontSize = prefs.getFloat("fontsize", def);

        int max_size = (int) getResources().getDimension(R.dimen.quote_share_max_size);
        final int min_size = (int) getResources().getDimension(R.dimen.quote_share_min_size);
        // The seek bar runs from 0 to max minus min, and a size is always min plus progress. For
        // example, with min 40px, max 100px and a saved 70px, the bar gets max 60 and progress 30,
        // and 40 + 30 restores 70px. A saved size outside the range is clamped by the SeekBar.
        texSizeSeekBar.setMax(max_size - min_size);
        // This runs before the listener is attached, so it fires no callback while quoteTextView
        // is still unassigned.
        texSizeSeekBar.setProgress((int)fontSize-min_size);

        texSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The listener is only reached by later user input, by which time quoteTextView
                // has been found at the end of onCreate.
                float size = min_size+progress;
                quoteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences.Editor edit = prefs.edit();
                // Saves only when the drag ends rather than on every progress step. getTextSize
                // returns pixels, matching the unit read back in onCreate.
                edit.putFloat("fontsize", quoteTextView.getTextSize());
                edit.commit();
            }
        });

        quoteTextView = findViewById(R.id.backView);
        // The starting background is the first entry in Constants.all_tex, the same list the
        // background selector shows.
        quoteTextView.setBackgroundResource(Constants.all_tex[0]);
        quoteTextView.setTypeface(myTypeface);
        quoteTextView.setText(quote);
        // The size comes back from the seek bar, so a stored size outside the allowed range is
        // shown clamped.
        quoteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, min_size+texSizeSeekBar.getProgress());
        quoteTextView.setTextColor(Color.WHITE);
        quoteTextView.setAuthor(author);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_share_quote, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.action_share:

                sharePhoto();
                break;

            case  android.R.id.home:

                supportFinishAfterTransition();
                break;
        }
        // Returns true for every item, including ids not handled by the switch.
        return true;
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        noAds = true;
        // Rebinding every item reloads the thumbnails and typefaces and resets each premium icon
        // to invisible.
        colorsAdapter.notifyDataSetChanged();
        fontsAdapter.notifyDataSetChanged();
    }

    /**
     * Both arguments are ignored. The Uri is always built for quote.jpg at the external storage
     * root, which is not where saveBitmapToFile writes.
     */
    public void postImageTo(Activity activity, String aPath) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        Uri screenshotUri = FileProvider.getUriForFile(ShareActivity.this, "com.landalin.quotes.fileprovider",
                new File(Environment.getExternalStorageDirectory(), imgQuoteName));

        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent,"Share Image"));

    }

    public File saveBitmapToFile() {

        Bitmap bitmap = getBmpFromView(quoteTextView);
        if (bitmap==null)
            Log.e("bitmap is ", "NULL");
        File savedFile = null;
        // The app-specific Downloads directory under getExternalFilesDir. savedFile stays null
        // unless the compress, flush and close sequence finishes.
        String fname = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+File.separator;

        File file = new File(fname +File.separator+ imgQuoteName);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);

            Log.e("imagePath=", file.getAbsolutePath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            savedFile = file;

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            savedFile = null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            savedFile = null;
        } finally {
            // Covers the case where compress or flush throws before the explicit close. Closing an
            // already closed FileOutputStream has no effect.
            if (out != null) try { out.close(); } catch (IOException e) { Log.e("GREC", e.getMessage(), e); }
        }

        return savedFile;
    }

    public void sharePhoto() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");

        File image = saveBitmapToFile();
        // A failed save ends the share silently, with no chooser and no message.
        if (image == null) return;
        // FileProvider maps the file to a content Uri. The authority must match a provider
        // declared for the app, and the file's directory must be one of that provider's configured
        // paths, or this call throws.
        Uri screenshotUri = FileProvider.getUriForFile(ShareActivity.this, "com.landalin.quotes.fileprovider",
                image);
        // The grant flags let the receiving app open the content Uri without holding storage
        // permissions of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        String mediaPath = "";
        // The type set last wins, so receivers see "image/jpeg". The extra text sent alongside the
        // image is empty.
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_TEXT, mediaPath);
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {

        /**
         * Drawable resource ids, one per list item, in the order they appear.
         */
        int[] colors;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView bcView;
            public ImageView premiumIcon;

            public MyViewHolder(View view) {
                super(view);
                bcView = view.findViewById(R.id.colorView);
                premiumIcon = view.findViewById(R.id.premiumIcon);
            }
        }

        public ColorsAdapter(int[] colors) {

            this.colors = colors;
        }

        /**
         * Finds the largest power of two that keeps both decoded sides at or above the requested
         * size. For a 4000×3000 image and a 1080×1080 request, the halves are 2000 and 1500. A
         * factor of 1 gives 2000 and 1500, both ≥ 1080, so it doubles to 2. A factor of 2 gives
         * 1000, which is below 1080, so the loop stops and 2 is returned, decoding at 2000×1500.
         * An image no larger than the request gets 1.
         */
        private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){

            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            Log.i("width= ",Integer.toString(width));


            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height/2;
                final int halfWidth = width/2;

                while ((halfHeight/inSampleSize)>=reqHeight && (halfWidth/inSampleSize)>=reqWidth) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }

        private Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight){

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);

            options.inSampleSize = calculateInSampleSize (options, reqWidth, reqHeight);


            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, options);
        }

        private Bitmap getBmp(Resources res, int resId, int size){

            // Thumbnails are decoded at full size and then stretched into a size×size square. The
            // false flag turns off filtering, which is cheaper but gives a rougher result.
            Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);

            return bitmap;
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }

        @Override
        public void onBindViewHolder(ColorsAdapter.MyViewHolder holder, final int position) {

            Resources res = getResources();
            int size = res.getDimensionPixelSize(R.dimen.back_selector_size);
            holder.bcView.setImageBitmap(getBmp(getResources(), colors[position], size));

            holder.bcView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full background is decoded fresh on each click, subsampled toward a
                    // screenWidth square. A BitmapDrawable replaces the resource background that
                    // was set in onCreate.
                    Bitmap bitmap = decodeResource(getResources(), colors[position], screenWidth, screenWidth);
                    quoteTextView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    quoteTextView.invalidate();
                }
            });

            // The premium marker is hidden for every item, so every background is offered the same
            // way.
            holder.premiumIcon.setVisibility(View.INVISIBLE);
        }

        @Override
        public ColorsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.color_item, parent, false);

            return new ColorsAdapter.MyViewHolder(itemView);
        }

    }

    public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView fontView;
            public ImageView premiumIcon;

            public MyViewHolder(View view) {
                super(view);
                fontView = view.findViewById(R.id.fontView);
                premiumIcon = view.findViewById(R.id.premiumIcon);
            }
        }

        /**
         * Font asset paths, each passed to Typeface.createFromAsset both for the preview and for
         * the quote.
         */
        String[] fonts;

        public FontsAdapter(String[] fonts) {
            this.fonts = fonts;
        }

        @Override
        public int getItemCount() {
            return fonts.length;
        }

        @Override
        public void onBindViewHolder(FontsAdapter.MyViewHolder holder, final int position) {

            // A Typeface is created from the asset on every bind. The click handler reuses the
            // same instance, so the preview and the quote show the same face.
            final Typeface qFace = Typeface.createFromAsset(getAssets(), fonts[position]);
            holder.fontView.setTypeface(qFace);
            // The same fixed two-letter sample is shown in each font so users can compare the
            // typefaces.
            holder.fontView.setText("\u0410\u0431");

            holder.fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quoteTextView.setTypeface(qFace);
                    quoteTextView.invalidate();
                    Log.e("position= ", Integer.toString(position));
                }
            });
            // As in the background list, the premium icon is hidden for every font.
            holder.premiumIcon.setVisibility(View.INVISIBLE);
        }

        @Override
        public FontsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.font_item, parent, false);
            return new FontsAdapter.MyViewHolder(itemView);
        }

    }
}
