/*
 * Draws a world clock complication: a city name, the city's current time with a colon image
 * between hour and minute, an AM/PM line, and an icon shown alone in ambient mode. createWidgets
 * registers the time, world clock and language models, computes a pixel layout for the
 * complication size, builds the widget tree and then calls refresh. refresh reapplies colors,
 * reads the 12/24-hour setting and the city's time, rebuilds the three text layouts and sets
 * visibility. The model listeners, the style color observer, transitions and visibility changes
 * each call it. onDestroyWidgets reverses the registration, and a tap opens the clock app or
 * offers to install it.
 */
package app.watchface.complication;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.dialog.GalaxyStoreAppInstallPopup;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication2.ComplicationBaseItem;
import app.context.InstanceContext;
import app.display.DisplayMode;
import app.drawable.ImageNode;
import app.drawable.TextLayout;
import app.log.Logger;
import app.model.ModelType;
import app.model.DataField;
import app.model.DataManager;
import app.model.DataModel;
import app.model.DynamicValue;
import app.model.LanguageModel;
import app.model.TimeModel;
import app.model.UpdateMessage;
import app.model.ValueListener;
import app.model.WorldClockModel;
import app.resource.BitmapLoader;
import complication.circle.CircleComplicationItem;
import complication.circle.ColorRes;
import complication.circle.ComplicationStyle;
import complication.circle.StringResources;

import java.util.ArrayList;
import java.util.Date;

public class WorldClockComplication extends ComplicationBaseItem implements ValueListener, Observer<Integer> {
   public WorldClockModel worldClockModel;
   public TimeModel timeModel;
   public LanguageModel localeSettings = null;

   /**
    * Compared by reference with the CircleComplicationItem size constants; any size that is
    * neither the large nor the medium one gets the third, smallest layout.
    */
   public Size size;
   public String locationText = "";
   public String timeZoneId;
   /**
    * Read from the time model in updateTimeMode; it picks the vertical offsets of the location and
    * time rows and hides the AM/PM row when true.
    */
   public Boolean is24HourMode = false;
   public int boundsLeft;
   public int boundsTop;
   public int boundsWidth;
   public int boundsHeight;

   /**
    * True only between createWidgets and onDestroyWidgets; refresh and updateLocationText change
    * no widget while it is false.
    */
   public boolean isActive = false;

   public FaceWidget widgetRoot;
   public ImageWidget backgroundWidget;
   public Bitmap backgroundBitmap;
   public ImageWidget iconWidget;
   public int iconX;
   public int iconY;
   public int iconWidth;
   public int iconHeight;
   public int iconColor = 0xFFFFFFFF;

   public int locationX;
   public int locationY;
   public int locationWidth;
   public int locationHeight;

   public int timeX;
   public int timeY;
   public int timeWidth;
   public int timeHeight;
   /**
    * Subtracted from timeHeight to give the colon image size, e.g. 58 - 12 = 46 in the large
    * layout.
    */
   public int colonInset;
   public TextWidget locationWidget;
   public int locationColor = 0xFFFFFFFF;

   public TextWidget timeWidget;
   public int timeColor = 0xFFFFFFFF;

   public TextWidget ampmWidget;
   public int ampmColor = 0xFFFFFFFF;

   public BitmapLoader bitmapLoader;
   public ComplicationStyle complicationStyle;
   public String ampmText;
   /**
    * Holds the 0-23 hour from fetchTimeData until updateTimeText rewrites it in place to the
    * displayed value.
    */
   public int hour;
   public int minute;
   public ImageNode colonBitmap;
   public int colonX;
   public int colonY;
   public int locationFontSize;
   public int timeFontSize;
   public int ampmX;
   public int ampmY;
   public int ampmWidth;
   public int ampmHeight;
   public int ampmFontSize;
   public String cityKey;

   /**
    * Width and height come from size; the rect supplies only the top-left corner.
    */
   public WorldClockComplication(InstanceContext instanceContext, DisplayMode displayMode, Rect rect, Size size, ComplicationStyle complicationStyle) {
      super(instanceContext, "ComplicationWorldClock", displayMode);
      this.size = size;
      this.boundsLeft = rect.left;
      this.boundsTop = rect.top;
      this.boundsWidth = this.size.getWidth();
      this.boundsHeight = this.size.getHeight();
      this.complicationStyle = complicationStyle;
      // The package name and the position both feed the city key; for example left 40 and top 100
      // give the suffix 40 * 2 + 100 = 180.
      String packageName = this.face.getPackageName();
      // Key of the city model, distinct for each complication position
      this.cityKey = "worldClock" + packageName + (this.boundsLeft * 2 + this.boundsTop);
   }

   /**
    * Reads the city name and zone id from the world clock model, then derives hour, minute and
    * AM/PM marker for the time model's current millis in that zone; updateTimeText and
    * updateAmpmText turn these fields into text. For example a moment that is 15:07 in the city
    * zone stores hour 15 and minute 7.
    */
   public final void fetchTimeData() {
      this.locationText = this.worldClockModel.getCity().getCityName();
      this.timeZoneId = this.worldClockModel.getCity().getTimezone();
      TimeZone cityZone = android.icu.util.TimeZone.getTimeZone(this.timeZoneId);
      // Hour, minute and the AM/PM marker below all come from the time model's millis in the
      // city's zone.
      Calendar calendar = Calendar.getInstance(cityZone);
      calendar.setTimeInMillis(this.timeModel.getTimeMillis());
      this.hour = calendar.get(Calendar.HOUR_OF_DAY);
      this.minute = calendar.get(Calendar.MINUTE);
      // The marker is formatted with the device default locale, so its wording follows the system
      // language while hour and minute stay plain numbers.
      SimpleDateFormat ampmFormat = new SimpleDateFormat("a", ULocale.getDefault());
      ampmFormat.setTimeZone(android.icu.util.TimeZone.getTimeZone(this.timeZoneId));
      this.ampmText = ampmFormat.format(new Date(this.timeModel.getTimeMillis()));
      StringBuilder message = new StringBuilder();
      message.append("Time =  ");
      message.append(this.hour);
      message.append(":");
      message.append(this.minute);
      message.append("AMPM =  ");
      message.append(this.ampmText);
      message.append(" locationString:");
      message.append(this.locationText);
      Logger.info("ComplicationWorldClock", message.toString());
   }

   /**
    * Repeats the Y values of computeLayout so a later switch of hour mode moves the label; X,
    * width and height keep their layout values. In 24-hour mode the AM/PM row is hidden and the
    * text sits lower, e.g. large uses 36 instead of 30.
    */
   public final void updateLocationGeometry() {
      if(this.size == CircleComplicationItem.SIZE_LARGE) {
         if(this.is24HourMode) {
            this.locationY = 36;
         } else {
            this.locationY = 30;
         }
      } else if(this.size == CircleComplicationItem.SIZE_MEDIUM) {
         if(this.is24HourMode) {
            this.locationY = 24;
         } else {
            this.locationY = 16;
         }
      } else {
         if(this.is24HourMode) {
            this.locationY = 20;
         } else {
            this.locationY = 13;
         }
      }

      this.locationWidget.setGeometry(this.locationX, this.locationY, this.locationWidth, this.locationHeight);
   }

   /**
    * Same idea as updateLocationGeometry for the time row, e.g. large uses 90 in 24-hour mode and
    * 75 in 12-hour mode.
    */
   public final void updateTimeGeometry() {
      if(this.size == CircleComplicationItem.SIZE_LARGE) {
         if(this.is24HourMode) {
            this.timeY = 90;
         } else {
            this.timeY = 75;
         }
      } else if(this.size == CircleComplicationItem.SIZE_MEDIUM) {
         if(this.is24HourMode) {
            this.timeY = 55;
         } else {
            this.timeY = 45;
         }
      } else {
         if(this.is24HourMode) {
            this.timeY = 46;
         } else {
            this.timeY = 37;
         }
      }

      this.timeWidget.setGeometry(this.timeX, this.timeY, this.timeWidth, this.timeHeight);
   }

   /**
    * Must run before the text is built, since updateTimeText, updateAmpmText and both geometry
    * methods branch on is24HourMode.
    */
   public final void updateTimeMode() {
      this.is24HourMode = this.timeModel.is24HourFormat();
      StringBuilder message = new StringBuilder();
      message.append("updateTimeMode: is24HrMode =  ");
      message.append(this.is24HourMode);
      Logger.info("ComplicationWorldClock", message.toString());
   }

   /**
    * Converts hour in place, so it needs fetchTimeData to have stored a fresh 0-23 value first, as
    * updateAll does inside refresh. In 12-hour mode 15 becomes 3 and 0 becomes 12, printed
    * unpadded, e.g. 3:07; in 24-hour mode 7 is padded to 07, giving 07:05.
    */
   public final void updateTimeText() {
      if(!this.is24HourMode) {
         if(this.hour > 12) {
            this.hour = this.hour - 12;
         } else if(this.hour == 0) {
            this.hour = 12;
         }

         // Japanese 12-hour clocks show 12 o'clock as 0
         if(this.hour == 12) {
            // localeSettings is set by registerModels, which therefore has to run before this
            // method.
            String country = this.localeSettings.getCountry();
            if(country.equals("JP")) {
               this.hour = 0;
            }
         }
      }

      // Moves the time row for the current mode before the text is laid out.
      this.updateTimeGeometry();
      // The colon is a bitmap node rebuilt on each call and placed between the hour and minute
      // text in one layout, so all three parts share the font and the color pushed below.
      this.colonBitmap = new ImageNode(this.bitmapLoader.load("Complications BG/sunrise_colon.png"), this.colonX, this.colonY, this.timeHeight - this.colonInset);
      String hourText;
      if(this.is24HourMode) {
         hourText = String.format("%02d", new Object[]{Integer.valueOf(this.hour)});
      } else {
         hourText = String.format("%d", new Object[]{Integer.valueOf(this.hour)});
      }

      app.drawable.TextLayout.Builder builder = new app.drawable.TextLayout.Builder();
      builder.addFont("sec-medium", this.timeFontSize);
      builder.pushColor(this.timeColor);
      builder.addRawText(hourText);
      builder.addNode(this.colonBitmap);
      String minuteText = String.format("%02d", new Object[]{Integer.valueOf(this.minute)});
      builder.addRawText(minuteText);
      builder.popColor();
      builder.popFont();
      TextLayout layout = builder.build();
      this.timeWidget.setTextNodes(layout);
      // The spoken description comes from the world clock model for the current mode, not from the
      // drawn string.
      String description = this.worldClockModel.getScreenReaderDescription(this.is24HourMode);
      this.setScreenReaderDescription(description);
   }

   /**
    * Uses ampmText from fetchTimeData and ampmColor from updateColors; it shows the widget only in
    * 12-hour mode, and refresh then sets visibility again in updateVisibility.
    */
   public final void updateAmpmText() {
      app.drawable.TextLayout.Builder builder = new app.drawable.TextLayout.Builder();
      builder.addFont("sec-medium", this.ampmFontSize);
      builder.pushColor(this.ampmColor);
      builder.addRawText(this.ampmText);
      builder.popColor();
      builder.popFont();
      TextLayout layout = builder.build();
      this.ampmWidget.setTextNodes(layout);
      this.ampmWidget.setVisible(!this.is24HourMode);
   }

   /**
    * Fills every position, size and font field from fixed pixel values for the large, medium and
    * other sizes, and initWidgets applies them. The location and time Y values depend on
    * is24HourMode, so updateTimeMode must have run first, as registerModels does within
    * createWidgets.
    */
   public void computeLayout() {
      if(this.size == CircleComplicationItem.SIZE_LARGE) {
         this.locationX = 34;
         if(this.is24HourMode) {
            this.locationY = 36;
         } else {
            this.locationY = 30;
         }

         this.locationWidth = 126;
         this.locationHeight = 48;
         this.locationFontSize = 34;
         this.timeX = 12;
         if(this.is24HourMode) {
            this.timeY = 90;
         } else {
            this.timeY = 75;
         }

         this.timeWidth = 170;
         this.timeHeight = 58;
         this.timeFontSize = 48;
         this.ampmX = 45;
         this.ampmY = 130;
         this.ampmWidth = 104;
         this.ampmHeight = 38;
         this.ampmFontSize = 32;
         // colonX and colonY are passed to the colon ImageNode in updateTimeText, not to a widget.
         this.colonX = 14;
         this.colonY = 58;
         this.colonInset = 12;
         this.iconX = 40;
         this.iconY = 40;
         this.iconWidth = 114;
         this.iconHeight = 114;
      } else {
         if(this.size == CircleComplicationItem.SIZE_MEDIUM) {
            this.locationX = 21;
            if(this.is24HourMode) {
               this.locationY = 24;
            } else {
               this.locationY = 16;
            }

            this.locationWidth = 74;
            this.locationHeight = 28;
            this.locationFontSize = 22;
            this.timeX = 13;
            if(this.is24HourMode) {
               this.timeY = 55;
            } else {
               this.timeY = 45;
            }

            this.timeWidth = 90;
            this.timeHeight = 34;
            this.timeFontSize = 28;
            this.ampmX = 13;
            this.ampmY = 79;
            this.ampmWidth = 90;
            this.ampmHeight = 22;
            this.ampmFontSize = 18;
            this.colonX = 8;
            this.colonY = 34;
            this.colonInset = 7;
            this.iconX = 24;
            this.iconY = 24;
            this.iconWidth = 68;
            this.iconHeight = 68;
         } else {
            this.locationX = 17;
            if(this.is24HourMode) {
               this.locationY = 20;
            } else {
               this.locationY = 13;
            }

            this.locationWidth = 62;
            this.locationHeight = 23;
            this.locationFontSize = 18;
            this.timeX = 8;
            if(this.is24HourMode) {
               this.timeY = 46;
            } else {
               this.timeY = 37;
            }

            this.timeWidth = 80;
            this.timeHeight = 28;
            this.timeFontSize = 23;
            this.ampmX = 8;
            this.ampmY = 65;
            this.ampmWidth = 80;
            this.ampmHeight = 18;
            this.ampmFontSize = 15;
            this.colonX = 6;
            this.colonY = 28;
            this.colonInset = 5;
            this.iconX = 19;
            this.iconY = 19;
            this.iconWidth = 58;
            this.iconHeight = 58;
         }
      }

   }

   /**
    * Mode is read before the time data because updateContent depends on both being current.
    */
   public void updateAll() {
      this.updateTimeMode();
      this.fetchTimeData();
   }

   /**
    * updateLocationGeometry runs first so the label follows a change of hour mode; ellipsis lets a
    * long city name be shortened to the widget width.
    */
   public final void updateLocationText() {
      if(this.isActive) {
         this.updateLocationGeometry();
         app.drawable.TextLayout.Builder builder = new app.drawable.TextLayout.Builder();
         builder.addFont("sec-medium", this.locationFontSize);
         builder.pushColor(this.locationColor);
         builder.addRawText(this.locationText);
         builder.popColor();
         builder.popFont();
         TextLayout layout = builder.build();
         this.locationWidget.setTextNodes(layout);
         this.locationWidget.setEllipsis(true);
      }
   }

   /**
    * Each step reads colors from updateColors and values from updateAll, so refresh calls those
    * first.
    */
   public void updateContent() {
      this.updateLocationText();
      this.updateTimeText();
      this.updateAmpmText();
   }

   /**
    * The text colors are only stored here and take effect when updateContent rebuilds the layouts,
    * which is why refresh calls this first; the icon color is applied to its widget at once. With
    * a glow style the background is tinted with the style's offset value.
    */
   public void updateColors() {
      if(this.complicationStyle.hasGlow()) {
         this.backgroundWidget.setColor(this.complicationStyle.getOffset());
      }

      this.locationColor = this.complicationStyle.toComplicationColor(this.face.getColor(ColorRes.complication_text_world_clock_color));
      this.timeColor = this.complicationStyle.getDarkLineColor();
      this.ampmColor = this.complicationStyle.getSubTextColor();
      this.iconColor = this.complicationStyle.toComplicationColor(this.face.getColor(ColorRes.complication_icon_world_clock_color));
      this.iconWidget.setColor(this.iconColor);
   }

   /**
    * Ambient mode shows only the icon; otherwise the text rows show and the icon hides, with the
    * AM/PM row kept hidden in 24-hour mode.
    */
   public void updateVisibility() {
      if(this.isAodMode()) {
         this.locationWidget.setVisible(false);
         this.timeWidget.setVisible(false);
         this.ampmWidget.setVisible(false);
         this.iconWidget.setVisible(true);
      } else {
         this.locationWidget.setVisible(true);
         this.timeWidget.setVisible(true);
         this.ampmWidget.setVisible(!this.is24HourMode);
         this.iconWidget.setVisible(false);
      }
   }

   /**
    * Order matters: colors, then mode and time data, then layouts, then visibility, which
    * overrides the AM/PM visibility set in updateAmpmText. Before createWidgets or after
    * onDestroyWidgets it only logs an error.
    */
   public void refresh() {
      if(this.isActive()) {
         this.updateColors();
         this.updateAll();
         this.updateContent();
         this.updateVisibility();
      } else {
         Logger.error("ComplicationWorldClock", "can\'t update complication due to item not created yet");
      }
   }

   @Override
   public void onValueChanged(UpdateMessage message, DynamicValue value) {
      // Each of the five listed fields triggers a full refresh; any other field is ignored.
      DataField field = message.getType();
      switch(field) {
      case HOUR_0_23:
      case MINUTE:
      case AMPM_STATE:
      case IS_24HOUR_MODE:
      case WORLDCLOCK_CITYINFO:
         this.refresh();
         break;
      default:
         break;
      }

   }

   @Override
   public void onChanged(Integer value) {
      this.refresh();
   }

   /**
    * Gets the shared models from DataManager, the world clock one by cityKey, and requests change
    * notification for the current render mode, which unregisterModels releases with the same mode.
    * Ends with updateTimeMode so computeLayout sees the right mode.
    */
   public void registerModels() {
      this.timeModel = (TimeModel)DataManager.getInstance().getModel(ModelType.TIME);
      DataModel.requestChangeNotifyIfNormal(this.timeModel, this.renderMode);
      this.timeModel.addListener(DataField.HOUR_0_23, this);
      this.timeModel.addListener(DataField.MINUTE, this);
      this.timeModel.addListener(DataField.AMPM_STATE, this);
      this.timeModel.addListener(DataField.IS_24HOUR_MODE, this);
      this.worldClockModel = (WorldClockModel)DataManager.getInstance().getModel(ModelType.WORLDCLOCK, this.cityKey);
      DataModel.requestChangeNotifyIfNormal(this.worldClockModel, this.renderMode);
      this.worldClockModel.addListener(DataField.WORLDCLOCK_CITYINFO, this);
      this.localeSettings = (LanguageModel)DataManager.getInstance().getModel(ModelType.LANGUAGE);
      this.updateTimeMode();
   }

   /**
    * Each block is skipped when its model is null, so this can run when registration never
    * happened or already ran. The language model has no listener and is only dropped.
    */
   public void unregisterModels() {
      if(this.timeModel != null) {
         DataModel.releaseChangeNotifyIfNormal(this.timeModel, this.renderMode);
         this.timeModel.removeListener(DataField.HOUR_0_23, this);
         this.timeModel.removeListener(DataField.MINUTE, this);
         this.timeModel.removeListener(DataField.AMPM_STATE, this);
         this.timeModel.removeListener(DataField.IS_24HOUR_MODE, this);
         this.timeModel = null;
      }

      if(this.worldClockModel != null) {
         DataModel.releaseChangeNotifyIfNormal(this.worldClockModel, this.renderMode);
         this.worldClockModel.removeListener(DataField.WORLDCLOCK_CITYINFO, this);
         this.worldClockModel = null;
      }

      if(this.localeSettings != null) {
         this.localeSettings = null;
      }

   }

   @Override
   public void createWidgets() {
      super.createWidgets();
      this.registerModels();
      this.computeLayout();
      this.initWidgets();
      this.isActive = true;
      this.refresh();
      if(this.complicationStyle != null) {
         // Passes this item to the style's primary color data; onDestroyWidgets passes the same
         // object to e.
         this.complicationStyle.getPrimaryColorData().a(this);
      }
   }

   /**
    * Sizes the root to the complication bounds and adds the background, location, time, AM/PM and
    * icon widgets in that order. The background bitmap path comes from the style's title, and the
    * ambient icon starts hidden until updateVisibility. The whole root area is the tap area, and
    * taps go to the receiver from createReceiver.
    */
   public void initWidgets() {
      this.widgetRoot = this.getRootWidget();
      this.widgetRoot.setGeometry(this.boundsLeft, this.boundsTop, this.boundsWidth, this.boundsHeight);
      this.bitmapLoader = new BitmapLoader(this.face);
      this.backgroundWidget = new ImageWidget();
      this.backgroundWidget.setGeometry(0, 0, this.boundsWidth, this.boundsHeight);
      this.backgroundBitmap = this.bitmapLoader.load(this.complicationStyle.getTitle());
      this.backgroundWidget.setImage(this.backgroundBitmap);
      this.widgetRoot.add(this.backgroundWidget);
      this.locationWidget = new TextWidget();
      this.locationWidget.setGeometry(this.locationX, this.locationY, this.locationWidth, this.locationHeight);
      this.locationWidget.setAlign(TextWidget.Align.CENTER);
      this.widgetRoot.add(this.locationWidget);
      this.timeWidget = new TextWidget();
      this.timeWidget.setGeometry(this.timeX, this.timeY, this.timeWidth, this.timeHeight);
      this.timeWidget.setAlign(TextWidget.Align.CENTER);
      this.widgetRoot.add(this.timeWidget);
      this.ampmWidget = new TextWidget();
      this.ampmWidget.setGeometry(this.ampmX, this.ampmY, this.ampmWidth, this.ampmHeight);
      this.ampmWidget.setAlign(TextWidget.Align.CENTER);
      this.widgetRoot.add(this.ampmWidget);
      this.iconWidget = new ImageWidget();
      this.iconWidget.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
      this.iconWidget.setImage(this.bitmapLoader.load("Aod/Complications icon/informative_analog_ic_worldclock_aod.png"));
      this.iconWidget.setVisible(false);
      this.widgetRoot.add(this.iconWidget);
      this.setTapArea(this.widgetRoot.getGeometry(), false);
      this.setBroadcastReceiver(this.createReceiver());
   }

   @Override
   public void onDestroyWidgets() {
      super.onDestroyWidgets();
      this.isActive = false;
      this.unregisterModels();
      if(this.complicationStyle != null) {
         this.complicationStyle.getPrimaryColorData().e(this);
         this.complicationStyle = null;
      }

   }

   public boolean isActive() {
      return this.isActive;
   }

   public boolean isAodMode() {
      return this.isAmbient();
   }

   /**
    * Runs on tap through the receiver. If no activity handles the model's launch intent, an
    * install popup for the world clock package is shown instead; with no model registered it only
    * logs.
    */
   public void launchWorldClock() {
      if(this.worldClockModel != null) {
         try {
            Intent launchIntent = this.worldClockModel.createLaunchIntent();
            this.face.startActivity(launchIntent);
         } catch (ActivityNotFoundException e) {
            // World Clock app is not installed: offer it from Galaxy Store
            GalaxyStoreAppInstallPopup.launch(this.face, StringResources.app_name_worldclock, "com.samsung.android.watch.worldclock");
         }
      } else {
         Logger.debug("ComplicationWorldClock", "onReceive() : modelWorldClock is null!");
      }
   }

   @Override
   public void onTransition(boolean enter, boolean animated, ArrayList<Animator> animators) {
      // Refreshes so colors, text and ambient visibility match the state entered.
      super.onTransition(enter, animated, animators);
      this.refresh();
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      this.worldClockModel.refreshCityInfo(this.face);
   }

   @Override
   public void onVisibilityChanged(boolean visible) {
      // Refreshes so the content is current whenever visibility changes.
      super.onVisibilityChanged(visible);
      this.refresh();
   }

   /**
    * The receiver ignores its context and intent and only calls launchWorldClock.
    */
   public final ComplicationBaseItem.TapBroadcastReceiver createReceiver() {
      ComplicationBaseItem.TapBroadcastReceiver receiver = new ComplicationBaseItem.TapBroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            WorldClockComplication.this.launchWorldClock();
         }
      };
      return receiver;
   }
}
