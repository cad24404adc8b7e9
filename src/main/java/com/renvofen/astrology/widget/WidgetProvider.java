/*
 * Renders the day's almanac details into a bitmap and shows it as the image of every home-screen
 * widget instance of this provider. onUpdate builds one RemoteViews per instance, fills its image
 * with the bitmap from buildUpdate and makes a tap open the Splash activity. buildUpdate parses
 * the day's record into the shared static item and looks up the weekday's Rahu time in SQLite. If
 * the parse yields null, it draws a notice text instead.
 */
package com.renvofen.astrology.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.renvofen.astrology.R;
import com.renvofen.astrology.Splash;
import com.renvofen.astrology.db.SQLiteHelper;
import com.renvofen.astrology.parser.PanchangamParser;
import com.renvofen.astrology.parser.dao.PanchangamDataObject;

import java.util.Calendar;

public class WidgetProvider extends AppWidgetProvider {

  private static final String ACTION_CLICK = "ACTION_CLICK";

  private static PanchangamDataObject item;

  @Override
  public void onEnabled(Context context) {
    super.onEnabled(context);
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
    // The views filled here are not passed to AppWidgetManager in this method.
    views.setImageViewBitmap(R.id.imageView2, buildUpdate(context));
  }

  /**
   * All sizes are in dp converted to pixels. At density 1 the bitmap is 350x140, the margin is 10,
   * the text size is 22 and the first baseline is 20.
   */
  public static Bitmap buildUpdate(Context context) {
    item = new PanchangamParser().doParsing(context);

    Resources r = context.getResources();
    // Rows are spaced by exactly this text size, so the five rows sit at baselines 20, 42, 64, 86
    // and 108 at density 1.
    float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
        r.getDisplayMetrics());

    int bitmapWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350,
        r.getDisplayMetrics());
    int bitmapHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140,
        r.getDisplayMetrics());
    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        r.getDisplayMetrics());

    Bitmap myBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    Canvas myCanvas = new Canvas(myBitmap);

    if (item != null) {
      TextPaint paint = new TextPaint();

      Typeface manoramaFont = Typeface.createFromAsset(context.getAssets(),
          "fonts/PanchariUniNFFWeb2.ttf");
      paint.setAntiAlias(true);
      paint.setSubpixelText(true);
      paint.setTypeface(manoramaFont);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.WHITE);
      paint.setTextSize(textSize);
      paint.setTextAlign(Paint.Align.LEFT);

      TextPaint paintEnglish = new TextPaint();
      paintEnglish.setAntiAlias(true);
      paintEnglish.setSubpixelText(true);
      paintEnglish.setStyle(Paint.Style.FILL);
      paintEnglish.setColor(Color.WHITE);
      // This paint is 6 dp smaller than the label font (16 at density 1) and uses the default
      // typeface, for the Rahu time.
      paintEnglish.setTextSize(textSize - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6,r.getDisplayMetrics()));
      paintEnglish.setTextAlign(Paint.Align.LEFT);

      int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
      SQLiteHelper sqLiteHelper = new SQLiteHelper(context);
      // DAY_OF_WEEK runs from 1 (Sunday) to 7, and is passed as a string key. The result must hold
      // at least two entries, because both the start and the end are read below.
      String[] rahuTime = sqLiteHelper.getRahu(dayOfWeek + "");

      float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());

      myCanvas.drawText("തീയതി ", margin, y, paint);
      // Values start at a third of the width, 116 px at density 1 by integer division.
      myCanvas.drawText(": " + item.getMalDate(), bitmapWidth / 3, y, paint);
      myCanvas.drawText("നക്ഷത്രം  ", margin, y + textSize, paint);
      myCanvas.drawText(": " + item.getStar(), bitmapWidth / 3, y + textSize, paint);
      myCanvas.drawText("രാഹു  ", margin, y + 2.0f * textSize, paint);
      myCanvas.drawText(": " + rahuTime[0] + "-" + rahuTime[1], bitmapWidth / 3,
          y + 2.0f * textSize, paintEnglish);
      myCanvas.drawText("ഇന്നത്തെ  ", margin, y + 3.0f * textSize, paint);
      myCanvas.drawText("വിശേഷം  ", margin, y + 4.0f * textSize, paint);

      // The text wraps in the space right of the value column: 350 - 116 - 10 = 224 px at density
      // 1. It uses 0.8 line spacing so that several lines fit in the height left.
      StaticLayout staticLayout = new StaticLayout(": " + item.getTodaysSpecialForWidget(), paint,
          bitmapWidth - bitmapWidth / 3 - margin, Layout.Alignment.ALIGN_NORMAL, 0.8f, 0.0f, false);
      // StaticLayout draws from its top edge, so the canvas is moved to the value column and to
      // just below the Rahu row: 20 + 44 + 5 = 69 at density 1. Its text then lines up with the
      // two label rows.
      myCanvas.translate(bitmapWidth / 3,
          y + 2.0f * textSize + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
              r.getDisplayMetrics()));
      staticLayout.draw(myCanvas);
    } else {
      TextPaint paint = new TextPaint();
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setColor(Color.WHITE);
      // This size is in raw pixels, not dp, so the notice does not scale with density.
      paint.setTextSize(15);
      float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
      StaticLayout staticLayout = new StaticLayout(
          "Data will be available only after first launch !", paint, bitmapWidth - 15 - margin,
          Layout.Alignment.ALIGN_NORMAL, 0.8f, 0.0f, false);
      // Only x is shifted; the layout starts at the bitmap's top.
      myCanvas.translate(margin, 0);
      staticLayout.draw(myCanvas);
    }

    return myBitmap;
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

    ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
    // The passed appWidgetIds are not used; every instance registered for this provider is
    // refreshed.
    int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
    for (int widgetId : allWidgetIds) {

      RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

      // The bitmap is rebuilt for each instance, so the parse and the database lookup run once per
      // widget.
      remoteViews.setImageViewBitmap(R.id.imageView2, buildUpdate(context));

      // Register an onClickListener

      Intent intent = new Intent(context, Splash.class);

      // Every instance opens the same intent, so they share one pending intent, which stays
      // valid for the instances drawn before.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);

      remoteViews.setOnClickPendingIntent(R.id.imageView2, pendingIntent);
      // Replaces the instance's whole view with the image and the tap action.
      appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }
  }
}
