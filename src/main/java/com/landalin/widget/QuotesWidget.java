/*
 * Home-screen widget provider that shows a random quote with its author. onUpdate runs
 * updateWidget for each id. updateWidget picks an author index and a line from that author's asset
 * file, and styles the layout from the widget settings read through SharedPreferencesUtil. It
 * saves both indices to the com.landalin.quotes preferences and wires three click targets. The
 * update button rebroadcasts an update for this widget only, the quote opens QuoteActivity, and
 * the settings button opens WidgetSettingsActivity for this id; getTextBitmap and setAlpha are
 * separate helpers for rendering text and tinting views.
 */
package com.landalin.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.landalin.data.Constants;
import com.landalin.quotes.QuoteActivity;
import com.landalin.quotes.R;
import com.landalin.utilities.FileHelper;
import com.landalin.utils.SharedPreferencesUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class QuotesWidget extends AppWidgetProvider {

  final static String LOG_TAG = "myLogs";
  
  public static   int convertDiptoPix(Context context, float dip) {

      // Scales by the display density: at density 2.0, 18 dp becomes 36 px, truncated toward zero
      // by the int cast.
      return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());

  }
  public static Bitmap getTextBitmap(Context context, String text, int typeFaceIndex, int color, float fontSize){// fontSize in DP, converted here to pixels
  	// The bitmap is sized from the pixel size: 36 px gives padding 4, height 48 (36 / 0.75) and a
  	// width of the measured text plus 8. The baseline is drawn 36 px down, leaving the remaining
  	// 12 px below it.
  	fontSize = convertDiptoPix(context, fontSize);
  	int	padding = (int)(fontSize/9);
  	Paint textPaint = new Paint();
  	Typeface font = Typeface.createFromAsset(context.getAssets() , Constants.fonts[typeFaceIndex]);
  	textPaint.setAntiAlias(true);
  	textPaint.setTypeface(font);
  	textPaint.setColor(color);
  	textPaint.setTextSize(fontSize);
		Bitmap textBitmap = Bitmap.createBitmap((int)(textPaint.measureText(text)+padding*2), (int)(fontSize/0.75), Bitmap.Config.ARGB_8888);
		Canvas myCanvas = new Canvas(textBitmap);
		myCanvas.drawText(text, padding, fontSize, textPaint); 
		return textBitmap;
  }
  
  
  // truncates quote to len characters, adding "..."
  static String getSubQuote(String quote,int len)
  {
	  // With len 130, a 200-character quote becomes its first 130 characters plus "...", 133 in
	  // all; a quote of exactly 130 stays unchanged.
	  return quote.length()>len ? quote.substring(0, len) + "..." : quote;
  }

  
  @Override
  public void onEnabled(Context context) {
    super.onEnabled(context);
    // при создании первого виджета
    Log.d(LOG_TAG, "onEnabled");
  }

  @Override
  public void onDisabled(Context context) {
    // при удалении последнего виджета
    super.onDisabled(context);
    Log.d(LOG_TAG, "onDisabled");
  }

  
  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager,
      int[] appWidgetIds) {
    super.onUpdate(context, appWidgetManager, appWidgetIds);
    Log.d(LOG_TAG, "onUpdate " + Arrays.toString(appWidgetIds));
    // Done before the loop because updateWidget reads its colors and switches through
    // SharedPreferencesUtil.
    SharedPreferencesUtil.init(context);
    // обновляем все экземпляры
    for (int appWidgetId : appWidgetIds) {
      updateWidget(context, appWidgetManager, appWidgetId);
    }
  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
    Log.d(LOG_TAG, "onDeleted " + Arrays.toString(appWidgetIds));
  }
  
  

  
  static void updateWidget(Context context, AppWidgetManager appWidgetManager,
      int appWidgetId) {
	  Log.d(LOG_TAG, "updateWidget " + appWidgetId);
	  // nextInt(length) yields 0 to length - 1. The same index reads people_names, so that array
	  // must be at least as long as asset_path.
	  int authorNameIndex = new Random().nextInt(Constants.asset_path.length);
	  String people[] = context.getResources().getStringArray(R.array.people_names);
	  String author = people[authorNameIndex];
	  List<String> mAuthorQuotes = FileHelper.readFile(context.getAssets(), "authors/"+Constants.asset_path[authorNameIndex]);
	  // Any line of the author's file, which needs at least one.
	  int quoteIndex = new Random().nextInt(mAuthorQuotes.size());
	  String quote = mAuthorQuotes.get(quoteIndex);
	  
    // Настраиваем внешний вид виджета  
	  
    RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget);
    // Missing settings fall back to a white background at alpha 80, rounded corners, and black
    // quote and author text.
    int backColor = SharedPreferencesUtil.getInt(context.getResources().getString(R.string.widget_back_color_key), Color.WHITE);
    int transparency = SharedPreferencesUtil.getInt(context.getResources().getString(R.string.widget_back_trans_key), 80);
    boolean roundCorners = SharedPreferencesUtil.getBoolean(context.getResources().getString(R.string.widget_round_key), true);
    int quoteColor = SharedPreferencesUtil.getInt(context.getResources().getString(R.string.widget_quote_color_key), Color.BLACK);
    int authorColor = SharedPreferencesUtil.getInt(context.getResources().getString(R.string.widget_author_color_key), Color.BLACK);
    
    // The chosen shape drawable is then tinted with backColor through setColorFilter and faded
    // with setImageAlpha, so one drawable serves every background color.
    if (roundCorners) widgetView.setImageViewResource(R.id.back, R.drawable.rounded);
    else widgetView.setImageViewResource(R.id.back, R.drawable.rectangle)    ;
    widgetView.setInt(R.id.back, "setColorFilter",backColor);
    widgetView.setInt(R.id.back,"setImageAlpha",transparency);
    widgetView.setTextColor(R.id.quote, quoteColor);
    // Text longer than 130 characters is cut to fit the widget.
    widgetView.setTextViewText(R.id.quote, getSubQuote(quote, 130));
    widgetView.setTextColor(R.id.author, authorColor);
    widgetView.setTextViewText(R.id.author, author);
    widgetView.setInt(R.id.settings,"setColorFilter", Color.WHITE);
    widgetView.setInt(R.id.update,"setColorFilter", Color.WHITE);
    

 
    // Tapping update sends ACTION_APPWIDGET_UPDATE back to this provider, so onUpdate runs for
    // just this id and a new random quote is drawn.
    Intent intentUpdate = new Intent(context, QuotesWidget.class);

    intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

    int[] idArray = new int[]{appWidgetId};

    intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray);

    

    // Both indices go to the com.landalin.quotes preferences. commit writes synchronously on this
    // thread.
    SharedPreferences quotePrefs = context.getSharedPreferences("com.landalin.quotes", Context.MODE_PRIVATE);
    quotePrefs.edit().putInt("quote_index", quoteIndex).commit();
	quotePrefs.edit().putInt("author_index", authorNameIndex).commit();

    // The widget id as request code gives each instance its own broadcast PendingIntent.
    // FLAG_UPDATE_CURRENT replaces its ids extra with this widget's id.
    PendingIntent pendIntent = PendingIntent.getBroadcast(context, appWidgetId, intentUpdate,

            PendingIntent.FLAG_UPDATE_CURRENT);

    widgetView.setOnClickPendingIntent(R.id.update, pendIntent);
    // Request code 0 and flags 0 make every widget share one PendingIntent for opening
    // QuoteActivity, which carries no extras.
    PendingIntent pendIntentQuote = PendingIntent.getActivity(context,0, new Intent(context,QuoteActivity.class),0);   
    widgetView.setOnClickPendingIntent(R.id.quote, pendIntentQuote);
    // назначаем обработчик на кнопку - settings
    Intent configIntent = new Intent(context, WidgetSettingsActivity.class);
    configIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
    configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    // With flags 0, an existing matching PendingIntent is reused as is and keeps the widget id
    // extra it was first created with, so the widget id is the request code.
    PendingIntent pIntent = PendingIntent.getActivity(context, appWidgetId, configIntent, 0);
    widgetView.setOnClickPendingIntent(R.id.settings, pIntent);
    
    // Обновляем текущий экземпляр виджета
    appWidgetManager.updateAppWidget(appWidgetId, widgetView);
  }
  
  // sets view alpha through the hidden RemoteViews.setDrawableParameters method
  static void setAlpha(RemoteViews view, int viewId, float alpha){
  		try {	
  			// Puts the transparency in the top (alpha) byte of the filter color: alpha 0.25 gives
  			// (int)(0.75 * 255) = 191, times 2^24, and the int cast leaves a color with only that
  			// byte set.
  			long colorFilter = (long)((1.0F - alpha)*255.0F) * 16777216L;
  			
  			Method method[];
  			// Scans the declared methods of RemoteViews and invokes the first one named
  			// setDrawableParameters with the view id, true, the filter color, DST_OUT mode and -1
  			// for the other two numeric arguments. If no method matches, the view is left as is.
  			Class<?> remoteViewClass = Class.forName("android.widget.RemoteViews");
  			method = remoteViewClass.getDeclaredMethods();
  			int length = method.length;
  			if (length > 0){
  				for (int j = 0; j < length; j++){					
  					if (method[j].getName().equals ("setDrawableParameters")){
  						method[j].setAccessible (true);
  						method[j].invoke (view, viewId, true, -1, (int) colorFilter, PorterDuff.Mode.DST_OUT, -1);
  						return;
  					}					
  				}
  			}			
  		} catch (ClassNotFoundException e) {
  			e.printStackTrace();
  		} catch (InvocationTargetException e) {
  			e.printStackTrace();
  		} catch (IllegalAccessException e) {
  			e.printStackTrace();
  		} catch (IllegalArgumentException e) {
  			e.printStackTrace();
  		}		
  }
  

  
}
