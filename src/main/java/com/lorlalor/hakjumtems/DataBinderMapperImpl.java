/*
 * Maps Android layout resource ids to data-binding classes for the layouts of this package. A
 * layout id is first turned into a local number from 1 to 31 through INTERNAL_LAYOUT_ID_LOOKUP.
 * The single-view getDataBinder then switches on that number, checks the root view's tag against a
 * fixed "layout/<name>_0" string, and constructs the matching *BindingImpl around the view.
 * getLayoutId goes the other way, turning such a tag string back into the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through InnerBrLookup.
 * collectDependencies hands back one further mapper from the androidx base adapters library. All
 * tables are static, so every instance shares them, and the shown code writes to them only in
 * their static initialisers.
 */
package com.lorlalor.hakjumtems;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlalor.hakjumtems.databinding.ActivityContactinfoBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivityContentBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivityJoinBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivityLoginBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivityMainBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivityMapBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivitySettingBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivitySurvayBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivityWebviewBindingImpl;
import com.lorlalor.hakjumtems.databinding.ActivityZipBindingImpl;
import com.lorlalor.hakjumtems.databinding.DialogDownloadpdfBindingImpl;
import com.lorlalor.hakjumtems.databinding.DialogPushBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragContactlistBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragEContractBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragHoliinfoBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragHomeBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragInfodocBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragListBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragMapBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragViewpagerstripBindingImpl;
import com.lorlalor.hakjumtems.databinding.FragWebviewBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemBsBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemContactempBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemGetzipBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemHoliBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemNothingselectedBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemNothingselectedlistBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemNoticeBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemSidemenuBindingImpl;
import com.lorlalor.hakjumtems.databinding.ItemSurvayBindingImpl;
import com.lorlalor.hakjumtems.databinding.LayListviewfooterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; every method reads only the static tables, so any two instances behave
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats 0 as a layout it does not handle. Each constant must be unique and must
   * agree with both its entry in INTERNAL_LAYOUT_ID_LOOKUP and its case in the switch.
   */
  private static final int LAYOUT_ACTIVITYCONTACTINFO = 1;

  private static final int LAYOUT_ACTIVITYCONTENT = 2;

  private static final int LAYOUT_ACTIVITYJOIN = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMAP = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_ACTIVITYSURVAY = 8;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

  private static final int LAYOUT_ACTIVITYZIP = 10;

  private static final int LAYOUT_DIALOGDOWNLOADPDF = 11;

  private static final int LAYOUT_DIALOGPUSH = 12;

  private static final int LAYOUT_FRAGCONTACTLIST = 13;

  private static final int LAYOUT_FRAGECONTRACT = 14;

  private static final int LAYOUT_FRAGHOLIINFO = 15;

  private static final int LAYOUT_FRAGHOME = 16;

  private static final int LAYOUT_FRAGINFODOC = 17;

  private static final int LAYOUT_FRAGLIST = 18;

  private static final int LAYOUT_FRAGMAP = 19;

  private static final int LAYOUT_FRAGVIEWPAGERSTRIP = 20;

  private static final int LAYOUT_FRAGWEBVIEW = 21;

  private static final int LAYOUT_ITEMBS = 22;

  private static final int LAYOUT_ITEMCONTACTEMP = 23;

  private static final int LAYOUT_ITEMGETZIP = 24;

  private static final int LAYOUT_ITEMHOLI = 25;

  private static final int LAYOUT_ITEMNOTHINGSELECTED = 26;

  private static final int LAYOUT_ITEMNOTHINGSELECTEDLIST = 27;

  private static final int LAYOUT_ITEMNOTICE = 28;

  private static final int LAYOUT_ITEMSIDEMENU = 29;

  private static final int LAYOUT_ITEMSURVAY = 30;

  /**
   * Highest local number; the count 31 also sizes INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Those sizes are only initial capacities, so a stale value after
   * adding a layout costs a resize, not a wrong lookup.
   */
  private static final int LAYOUT_LAYLISTVIEWFOOTER = 31;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; both getDataBinder
   * overloads read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs one layout resource with its local number. A layout left out of this block is
    // never bound by this mapper, even if a switch case exists for it, because the lookup yields 0
    // and getDataBinder returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contactinfo, LAYOUT_ACTIVITYCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join, LAYOUT_ACTIVITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_survay, LAYOUT_ACTIVITYSURVAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zip, LAYOUT_ACTIVITYZIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_downloadpdf, LAYOUT_DIALOGDOWNLOADPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push, LAYOUT_DIALOGPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_contactlist, LAYOUT_FRAGCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_e_contract, LAYOUT_FRAGECONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_holiinfo, LAYOUT_FRAGHOLIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_infodoc, LAYOUT_FRAGINFODOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_list, LAYOUT_FRAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_map, LAYOUT_FRAGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_viewpagerstrip, LAYOUT_FRAGVIEWPAGERSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_webview, LAYOUT_FRAGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bs, LAYOUT_ITEMBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contactemp, LAYOUT_ITEMCONTACTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_getzip, LAYOUT_ITEMGETZIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_holi, LAYOUT_ITEMHOLI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nothingselected, LAYOUT_ITEMNOTHINGSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nothingselectedlist, LAYOUT_ITEMNOTHINGSELECTEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sidemenu, LAYOUT_ITEMSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survay, LAYOUT_ITEMSURVAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_listviewfooter, LAYOUT_LAYLISTVIEWFOOTER);
  }

  /**
   * Builds the binding for a layout with one root view. For example, layoutId
   * R.layout.activity_main gives local number 5, the view's tag must equal
   * "layout/activity_main_0", and the result is a new ActivityMainBindingImpl wrapping component
   * and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in the static table pass; anything else skips the tag checks and
    // falls through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is compared by calling equals on a String literal, so a tag of any other type
      // never matches and ends in the IllegalArgumentException branch of its case.
      final Object tag = view.getTag();
      // A registered layout whose root carries no tag is rejected with an unchecked
      // RuntimeException rather than a null result, so the caller sees the failure instead of
      // silently getting no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and none falls through into the next.
      // The table only holds the values 1 to 31, each of which has a case here.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTACTINFO: {
          // The expected tag is "layout/" plus the layout name plus "_0". The same strings are the
          // keys in InnerLayoutIdLookup, so a tag accepted here maps back to the same layout
          // through getLayoutId.
          if ("layout/activity_contactinfo_0".equals(tag)) {
            return new ActivityContactinfoBindingImpl(component, view);
          }
          // A tag that belongs to another layout, or has another suffix, ends here with the
          // received tag in the message. For example, a view tagged "layout/frag_home_0" passed
          // with R.layout.activity_contactinfo fails at this line.
          throw new IllegalArgumentException("The tag for activity_contactinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new ActivityContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOIN: {
          if ("layout/activity_join_0".equals(tag)) {
            return new ActivityJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSURVAY: {
          if ("layout/activity_survay_0".equals(tag)) {
            return new ActivitySurvayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_survay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZIP: {
          if ("layout/activity_zip_0".equals(tag)) {
            return new ActivityZipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADPDF: {
          if ("layout/dialog_downloadpdf_0".equals(tag)) {
            return new DialogDownloadpdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_downloadpdf is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSH: {
          if ("layout/dialog_push_0".equals(tag)) {
            return new DialogPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCONTACTLIST: {
          if ("layout/frag_contactlist_0".equals(tag)) {
            return new FragContactlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_contactlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGECONTRACT: {
          if ("layout/frag_e_contract_0".equals(tag)) {
            return new FragEContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_e_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOLIINFO: {
          if ("layout/frag_holiinfo_0".equals(tag)) {
            return new FragHoliinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_holiinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGINFODOC: {
          if ("layout/frag_infodoc_0".equals(tag)) {
            return new FragInfodocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_infodoc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGLIST: {
          if ("layout/frag_list_0".equals(tag)) {
            return new FragListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMAP: {
          if ("layout/frag_map_0".equals(tag)) {
            return new FragMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGVIEWPAGERSTRIP: {
          if ("layout/frag_viewpagerstrip_0".equals(tag)) {
            return new FragViewpagerstripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_viewpagerstrip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWEBVIEW: {
          if ("layout/frag_webview_0".equals(tag)) {
            return new FragWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBS: {
          if ("layout/item_bs_0".equals(tag)) {
            return new ItemBsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTEMP: {
          if ("layout/item_contactemp_0".equals(tag)) {
            return new ItemContactempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contactemp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGETZIP: {
          if ("layout/item_getzip_0".equals(tag)) {
            return new ItemGetzipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_getzip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOLI: {
          if ("layout/item_holi_0".equals(tag)) {
            return new ItemHoliBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_holi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTHINGSELECTED: {
          if ("layout/item_nothingselected_0".equals(tag)) {
            return new ItemNothingselectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nothingselected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTHINGSELECTEDLIST: {
          if ("layout/item_nothingselectedlist_0".equals(tag)) {
            return new ItemNothingselectedlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nothingselectedlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIDEMENU: {
          if ("layout/item_sidemenu_0".equals(tag)) {
            return new ItemSidemenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sidemenu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVAY: {
          if ("layout/item_survay_0".equals(tag)) {
            return new ItemSurvayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survay is invalid. Received: " + tag);
        }
        // Last case, local number 31. Adding a layout means keeping four places in step: a new
        // constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, a case like this one, and a tag entry in
        // InnerLayoutIdLookup.
        case  LAYOUT_LAYLISTVIEWFOOTER: {
          if ("layout/lay_listviewfooter_0".equals(tag)) {
            return new LayListviewfooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lay_listviewfooter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller that
    // this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for layouts whose inflation produces several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the later read of
    // views[0] within range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload, giving 0 for unregistered layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read. For a registered layout, a missing tag on that
      // view throws just as in the single-view case.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout id; for example, "layout/item_notice_0"
   * returns R.layout.item_notice.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns early, before the HashMap lookup, with 0, the same value an unknown tag yields.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a tag not in the table. The conditional below turns that into 0
    // instead of auto-unboxing the null, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id. With the single entry in InnerBrLookup, 0 returns "_all", and any
   * other id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies further mappers to consult alongside this one. The list always has exactly one entry,
   * and each call creates a new base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because its simple name is the same as this class's name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initialises it, and so fills its table, only when it is first used, on the
   * first convertBrIdToString call rather than when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * An initial capacity of 1 matches the table's one entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
              // Id 0 is the only variable id this table names.
              sKeys.put(0, "_all");
    }
  }

  /**
   * Filled lazily on the first getLayoutId call, by the same holder pattern as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to R.layout ids, the inverse of the tag checks in getDataBinder, with 31
     * entries, one per local number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key must be exactly the string its matching switch case compares against; otherwise
      // getLayoutId and getDataBinder would disagree about a layout.
      sKeys.put("layout/activity_contactinfo_0", com.lorlalor.hakjumtems.R.layout.activity_contactinfo);
      sKeys.put("layout/activity_content_0", com.lorlalor.hakjumtems.R.layout.activity_content);
      sKeys.put("layout/activity_join_0", com.lorlalor.hakjumtems.R.layout.activity_join);
      sKeys.put("layout/activity_login_0", com.lorlalor.hakjumtems.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.lorlalor.hakjumtems.R.layout.activity_main);
      sKeys.put("layout/activity_map_0", com.lorlalor.hakjumtems.R.layout.activity_map);
      sKeys.put("layout/activity_setting_0", com.lorlalor.hakjumtems.R.layout.activity_setting);
      sKeys.put("layout/activity_survay_0", com.lorlalor.hakjumtems.R.layout.activity_survay);
      sKeys.put("layout/activity_webview_0", com.lorlalor.hakjumtems.R.layout.activity_webview);
      sKeys.put("layout/activity_zip_0", com.lorlalor.hakjumtems.R.layout.activity_zip);
      sKeys.put("layout/dialog_downloadpdf_0", com.lorlalor.hakjumtems.R.layout.dialog_downloadpdf);
      sKeys.put("layout/dialog_push_0", com.lorlalor.hakjumtems.R.layout.dialog_push);
      sKeys.put("layout/frag_contactlist_0", com.lorlalor.hakjumtems.R.layout.frag_contactlist);
      sKeys.put("layout/frag_e_contract_0", com.lorlalor.hakjumtems.R.layout.frag_e_contract);
      sKeys.put("layout/frag_holiinfo_0", com.lorlalor.hakjumtems.R.layout.frag_holiinfo);
      sKeys.put("layout/frag_home_0", com.lorlalor.hakjumtems.R.layout.frag_home);
      sKeys.put("layout/frag_infodoc_0", com.lorlalor.hakjumtems.R.layout.frag_infodoc);
      sKeys.put("layout/frag_list_0", com.lorlalor.hakjumtems.R.layout.frag_list);
      sKeys.put("layout/frag_map_0", com.lorlalor.hakjumtems.R.layout.frag_map);
      sKeys.put("layout/frag_viewpagerstrip_0", com.lorlalor.hakjumtems.R.layout.frag_viewpagerstrip);
      sKeys.put("layout/frag_webview_0", com.lorlalor.hakjumtems.R.layout.frag_webview);
      sKeys.put("layout/item_bs_0", com.lorlalor.hakjumtems.R.layout.item_bs);
      sKeys.put("layout/item_contactemp_0", com.lorlalor.hakjumtems.R.layout.item_contactemp);
      sKeys.put("layout/item_getzip_0", com.lorlalor.hakjumtems.R.layout.item_getzip);
      sKeys.put("layout/item_holi_0", com.lorlalor.hakjumtems.R.layout.item_holi);
      sKeys.put("layout/item_nothingselected_0", com.lorlalor.hakjumtems.R.layout.item_nothingselected);
      sKeys.put("layout/item_nothingselectedlist_0", com.lorlalor.hakjumtems.R.layout.item_nothingselectedlist);
      sKeys.put("layout/item_notice_0", com.lorlalor.hakjumtems.R.layout.item_notice);
      sKeys.put("layout/item_sidemenu_0", com.lorlalor.hakjumtems.R.layout.item_sidemenu);
      sKeys.put("layout/item_survay_0", com.lorlalor.hakjumtems.R.layout.item_survay);
      sKeys.put("layout/lay_listviewfooter_0", com.lorlalor.hakjumtems.R.layout.lay_listviewfooter);
    }
  }
}
