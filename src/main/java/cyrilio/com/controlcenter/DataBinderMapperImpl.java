/*
 * Turns an inflated view into its typed binding object for the 24 layouts listed here, keyed by
 * the layout resource id and checked against the root view's tag. A resource id is first mapped
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local index. A switch on that index then compares
 * the view tag with the one tag string that layout must carry, and either builds the matching
 * binding class or throws. The nested LayoutTagMap turns tag strings back into resource ids for
 * getLayoutId, and BrIdNames turns numeric binding-variable ids into names. collectDependencies
 * names two further mappers that sit beside this one.
 */
package cyrilio.com.controlcenter;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.mera.controlcenter.guonei1.R;

import app.ui.databinding.AdItemBinding;
import app.ui.databinding.AppInfoBindingImpl;
import app.ui.databinding.AppInfoItemBinding;
import app.ui.databinding.BrightnessViewBindingImpl;
import app.ui.databinding.ControlIconBinding;
import app.ui.databinding.DragAppItemBinding;
import app.ui.databinding.FloatingSettingsBindingImpl;
import app.ui.databinding.LandscapeControlBinding;
import app.ui.databinding.ListActivityBindingImpl;
import app.ui.databinding.MainActivityBindingImpl;
import app.ui.databinding.MusicAppListBinding;
import app.ui.databinding.MusicPanelBinding;
import app.ui.databinding.PlainViewBinding;
import app.ui.databinding.PlaybackListBindingImpl;
import app.ui.databinding.PortraitControlBindingImpl;
import app.ui.databinding.RecordItemBindingImpl;
import app.ui.databinding.SelectListBindingImpl;
import app.ui.databinding.SelectedControlsBinding;
import app.ui.databinding.SplashBindingImpl;
import app.ui.databinding.TextItemBindingImpl;
import app.ui.databinding.TimeoutChooseBindingImpl;
import app.ui.databinding.VideoConfigBindingImpl;
import app.ui.databinding.VolumeControlsBinding;
import app.ui.databinding.WebPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 24, one per layout, and serve only as switch keys. 0 is left
   * unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "not one of mine".
   */
  private static final int LAYOUT_ACTIVITYADSHOW = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMIZECONTROLS = 2;

  private static final int LAYOUT_ACTIVITYFLOATINGSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMEDIAASSIST = 5;

  private static final int LAYOUT_ACTIVITYMUSICAPPCHOOSE = 6;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 7;

  private static final int LAYOUT_ACTIVITYRECORDPLAYBACK = 8;

  private static final int LAYOUT_ACTIVITYVIDEOCONFIG = 9;

  private static final int LAYOUT_DIALOGLISTSELECTED = 10;

  private static final int LAYOUT_HEADERCUSTOMIZECONTROL = 11;

  private static final int LAYOUT_RECYCLERITEMAD = 12;

  private static final int LAYOUT_RECYCLERITEMCUSTOMIZECONTROL = 13;

  private static final int LAYOUT_RECYCLERITEMMUSICPLAYER = 14;

  private static final int LAYOUT_RECYCLERITEMSELECTION = 15;

  private static final int LAYOUT_RECYCLERRECORDPLAYBACKITEM = 16;

  private static final int LAYOUT_VIEWBRIGHTNESSCONTROLLER = 17;

  private static final int LAYOUT_VIEWCONTROLICON = 18;

  private static final int LAYOUT_VIEWLANDSCAPECONTROL = 19;

  private static final int LAYOUT_VIEWMUSICPANEL = 20;

  private static final int LAYOUT_VIEWPORTRAITCONTROL = 21;

  private static final int LAYOUT_VIEWSCREENTIMEOUTCHOOSE = 22;

  private static final int LAYOUT_VIEWSELECTEDCONTROL = 23;

  private static final int LAYOUT_VIEWVOLUMECONTROLLER = 24;

  /**
   * Resource layout id to local index; the initial capacity of 24 equals the number of entries put
   * in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // For example, R.layout.activity_main is stored with value 4, so getDataBinder later takes the
    // LAYOUT_ACTIVITYMAIN case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_show, LAYOUT_ACTIVITYADSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customize_controls, LAYOUT_ACTIVITYCUSTOMIZECONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_floating_settings, LAYOUT_ACTIVITYFLOATINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_assist, LAYOUT_ACTIVITYMEDIAASSIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_app_choose, LAYOUT_ACTIVITYMUSICAPPCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_playback, LAYOUT_ACTIVITYRECORDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_config, LAYOUT_ACTIVITYVIDEOCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_selected, LAYOUT_DIALOGLISTSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_customize_control, LAYOUT_HEADERCUSTOMIZECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_ad, LAYOUT_RECYCLERITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_customize_control, LAYOUT_RECYCLERITEMCUSTOMIZECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_music_player, LAYOUT_RECYCLERITEMMUSICPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_selection, LAYOUT_RECYCLERITEMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_record_playback_item, LAYOUT_RECYCLERRECORDPLAYBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_brightness_controller, LAYOUT_VIEWBRIGHTNESSCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_control_icon, LAYOUT_VIEWCONTROLICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_landscape_control, LAYOUT_VIEWLANDSCAPECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_music_panel, LAYOUT_VIEWMUSICPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_portrait_control, LAYOUT_VIEWPORTRAITCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_screen_timeout_choose, LAYOUT_VIEWSCREENTIMEOUTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_selected_control, LAYOUT_VIEWSELECTEDCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_volume_controller, LAYOUT_VIEWVOLUMECONTROLLER);
  }

  /**
   * Maps the tag string found on a layout's root view to that layout's resource id. Each key is
   * "layout/" plus the layout name plus "_0", the same strings the switch in getDataBinder
   * compares against, so the two tables must be kept in step.
   */
  public static class LayoutTagMap {

    /**
     * Holds 24 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(24);

    static {
      layoutTagIds.put("layout/activity_ad_show_0", R.layout.activity_ad_show);
      layoutTagIds.put("layout/activity_customize_controls_0", R.layout.activity_customize_controls);
      layoutTagIds.put("layout/activity_floating_settings_0", R.layout.activity_floating_settings);
      layoutTagIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutTagIds.put("layout/activity_media_assist_0", R.layout.activity_media_assist);
      layoutTagIds.put("layout/activity_music_app_choose_0", R.layout.activity_music_app_choose);
      layoutTagIds.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      layoutTagIds.put("layout/activity_record_playback_0", R.layout.activity_record_playback);
      layoutTagIds.put("layout/activity_video_config_0", R.layout.activity_video_config);
      layoutTagIds.put("layout/dialog_list_selected_0", R.layout.dialog_list_selected);
      layoutTagIds.put("layout/header_customize_control_0", R.layout.header_customize_control);
      layoutTagIds.put("layout/recycler_item_ad_0", R.layout.recycler_item_ad);
      layoutTagIds.put("layout/recycler_item_customize_control_0", R.layout.recycler_item_customize_control);
      layoutTagIds.put("layout/recycler_item_music_player_0", R.layout.recycler_item_music_player);
      layoutTagIds.put("layout/recycler_item_selection_0", R.layout.recycler_item_selection);
      layoutTagIds.put("layout/recycler_record_playback_item_0", R.layout.recycler_record_playback_item);
      layoutTagIds.put("layout/view_brightness_controller_0", R.layout.view_brightness_controller);
      layoutTagIds.put("layout/view_control_icon_0", R.layout.view_control_icon);
      layoutTagIds.put("layout/view_landscape_control_0", R.layout.view_landscape_control);
      layoutTagIds.put("layout/view_music_panel_0", R.layout.view_music_panel);
      layoutTagIds.put("layout/view_portrait_control_0", R.layout.view_portrait_control);
      layoutTagIds.put("layout/view_screen_timeout_choose_0", R.layout.view_screen_timeout_choose);
      layoutTagIds.put("layout/view_selected_control_0", R.layout.view_selected_control);
      layoutTagIds.put("layout/view_volume_controller_0", R.layout.view_volume_controller);
    }
  }

  /**
   * Maps each numeric binding-variable id to its variable name; ids run without gaps from 0 to 16,
   * and id 0 is the special name "_all".
   */
  public static class BrIdNames {

    /**
     * The capacity of 17 equals the number of ids put below.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(17);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "ad");
      brNames.put(2, "appInfo");
      brNames.put(3, "appInfoEntity");
      brNames.put(4, "brightness");
      brNames.put(5, "floatWindow");
      brNames.put(6, "floatingSetting");
      brNames.put(7, "iconView");
      brNames.put(8, "landscapeController");
      brNames.put(9, "mainActivity");
      brNames.put(10, "musicPanel");
      brNames.put(11, "playback");
      brNames.put(12, "portraitController");
      brNames.put(13, "selection");
      brNames.put(14, "timeout");
      brNames.put(15, "videoConfig");
      brNames.put(16, "volume");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is absent yields 0, which fails the check below and falls through to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other layouts are
      // never required to carry one.
      final Object tag = view.getTag();
      // A recognised layout whose root view has no tag is treated as an error rather than as "not
      // mine", because the case test below cannot run without it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. If the tag equals the layout's one expected string, the
      // case returns a new binding built from the component and view. Otherwise it throws
      // IllegalArgumentException naming the layout and the tag it received. For example, id 4 with
      // tag "layout/activity_main_0" yields a MainActivityBindingImpl, while any other tag on that
      // view throws.
      switch(localizedLayoutId) {
        // The case keys and tag strings follow layout names, and the binding class returned is
        // whatever is paired in each case. activity_ad_show, for instance, yields a
        // SplashBindingImpl.
        case  LAYOUT_ACTIVITYADSHOW: {
          if ("layout/activity_ad_show_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMIZECONTROLS: {
          if ("layout/activity_customize_controls_0".equals(tag)) {
            return new ListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customize_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLOATINGSETTINGS: {
          if ("layout/activity_floating_settings_0".equals(tag)) {
            return new FloatingSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_floating_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Returns a PlainViewBinding, one of the binding classes in this switch without the Impl
        // suffix. The cases pair each layout with its class individually, so none can be derived
        // from another.
        case  LAYOUT_ACTIVITYMEDIAASSIST: {
          if ("layout/activity_media_assist_0".equals(tag)) {
            return new PlainViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_assist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICAPPCHOOSE: {
          if ("layout/activity_music_app_choose_0".equals(tag)) {
            return new MusicAppListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_app_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDPLAYBACK: {
          if ("layout/activity_record_playback_0".equals(tag)) {
            return new PlaybackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCONFIG: {
          if ("layout/activity_video_config_0".equals(tag)) {
            return new VideoConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_config is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLISTSELECTED: {
          if ("layout/dialog_list_selected_0".equals(tag)) {
            return new SelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCUSTOMIZECONTROL: {
          if ("layout/header_customize_control_0".equals(tag)) {
            return new SelectedControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_customize_control is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMAD: {
          if ("layout/recycler_item_ad_0".equals(tag)) {
            return new AdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_ad is invalid. Received: " + tag);
        }
        // Here recycler_item_customize_control yields AppInfoItemBinding, while the next case,
        // recycler_item_music_player, yields AppInfoBindingImpl; the two pairings are distinct and
        // must not be swapped.
        case  LAYOUT_RECYCLERITEMCUSTOMIZECONTROL: {
          if ("layout/recycler_item_customize_control_0".equals(tag)) {
            return new AppInfoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_customize_control is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMUSICPLAYER: {
          if ("layout/recycler_item_music_player_0".equals(tag)) {
            return new AppInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_music_player is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSELECTION: {
          if ("layout/recycler_item_selection_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERRECORDPLAYBACKITEM: {
          if ("layout/recycler_record_playback_item_0".equals(tag)) {
            return new RecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_record_playback_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBRIGHTNESSCONTROLLER: {
          if ("layout/view_brightness_controller_0".equals(tag)) {
            return new BrightnessViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_brightness_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTROLICON: {
          if ("layout/view_control_icon_0".equals(tag)) {
            return new ControlIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_control_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLANDSCAPECONTROL: {
          if ("layout/view_landscape_control_0".equals(tag)) {
            return new LandscapeControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_landscape_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMUSICPANEL: {
          if ("layout/view_music_panel_0".equals(tag)) {
            return new MusicPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_music_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPORTRAITCONTROL: {
          if ("layout/view_portrait_control_0".equals(tag)) {
            return new PortraitControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_portrait_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCREENTIMEOUTCHOOSE: {
          if ("layout/view_screen_timeout_choose_0".equals(tag)) {
            return new TimeoutChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_screen_timeout_choose is invalid. Received: " + tag);
        }
        // view_selected_control maps to DragAppItemBinding, a pairing that cannot be read off
        // either name.
        case  LAYOUT_VIEWSELECTEDCONTROL: {
          if ("layout/view_selected_control_0".equals(tag)) {
            return new DragAppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_selected_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVOLUMECONTROLLER: {
          if ("layout/view_volume_controller_0".equals(tag)) {
            return new VolumeControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_volume_controller is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local index, which covers ids from other modules and
    // a layout id of 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }

    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The lookup result is boxed so that a missing key shows up as null instead of failing during
    // unboxing.
    Integer tmpVal = LayoutTagMap.layoutTagIds.get(tag);
    // Unknown tags give 0, the same value used for "no layout" elsewhere in this class. For
    // example, "layout/activity_main_0" gives R.layout.activity_main, while
    // "layout/activity_main_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id that was never put, so any id outside 0 to 16, such
    // as 17 or -1, yields null rather than throwing.
    String tmpVal = BrIdNames.brNames.get(id);
    return tmpVal;
  }

  /**
   * Reports the other mappers this one depends on; this method creates a new list and new mapper
   * objects on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first entry comes from the data binding library's base adapters package, the second from
    // the base_class_module package of this program.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cyrilio.com.base_class_module.DataBinderMapperImpl());
    return result;
  }
}
