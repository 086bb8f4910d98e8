/*
 * Translates between Android layout resources and data binding classes for 70 layouts. In the
 * single-view getDataBinder, a layout resource id first becomes a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. The method then switches on that local id, checks the root view's tag
 * against the expected "layout/<name>_0" string and builds the matching binding. getLayoutId runs
 * the reverse path, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup, and
 * collectDependencies adds the library's base adapters mapper.
 */
package com.mitano.chinaplus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.databinding.ChangePasswordBindingImpl;
import com.mitano.chinaplus.databinding.NewsListBindingImpl;
import com.mitano.chinaplus.databinding.ActivityGalleryBindingImpl;
import com.mitano.chinaplus.databinding.ActivityLockBindingImpl;
import com.mitano.chinaplus.databinding.ActivityMainBindingImpl;
import com.mitano.chinaplus.databinding.ActivityMyReviewsBindingImpl;
import com.mitano.chinaplus.databinding.ActivityMyStoriesBindingImpl;
import com.mitano.chinaplus.databinding.ActivityNewNewsCategoryBindingImpl;
import com.mitano.chinaplus.databinding.VideoNewsPagerBindingImpl;
import com.mitano.chinaplus.databinding.NewsCategoryBindingImpl;
import com.mitano.chinaplus.databinding.ActivityNewsDetailBindingImpl;
import com.mitano.chinaplus.databinding.PhotoViewActivityBindingImpl;
import com.mitano.chinaplus.databinding.ActivityPersonalBindingImpl;
import com.mitano.chinaplus.databinding.ActivityPhotoExplorerBindingImpl;
import com.mitano.chinaplus.databinding.ActivityProgramBindingImpl;
import com.mitano.chinaplus.databinding.ActivityRadioHistoryBindingImpl;
import com.mitano.chinaplus.databinding.ActivityRetrievePasswordBindingImpl;
import com.mitano.chinaplus.databinding.ActivityReviewBindingImpl;
import com.mitano.chinaplus.databinding.ActivitySearchBindingImpl;
import com.mitano.chinaplus.databinding.PostEditBindingImpl;
import com.mitano.chinaplus.databinding.SettingsBindingImpl;
import com.mitano.chinaplus.databinding.ViewHelloTopBindingImpl;
import com.mitano.chinaplus.databinding.ViewHelloTopNewBindingImpl;
import com.mitano.chinaplus.databinding.ItemGroupNewsBindingImpl;
import com.mitano.chinaplus.databinding.ItemLiveBindingImpl;
import com.mitano.chinaplus.databinding.ItemLiveDetailBindingImpl;
import com.mitano.chinaplus.databinding.ItemMynewsFooterBindingImpl;
import com.mitano.chinaplus.databinding.LoadFailBindingImpl;
import com.mitano.chinaplus.databinding.MyChinaNewsBindingImpl;
import com.mitano.chinaplus.databinding.SignInBindingImpl;
import com.mitano.chinaplus.databinding.MyChinaFaqItemBindingImpl;
import com.mitano.chinaplus.databinding.SignUpBindingImpl;
import com.mitano.chinaplus.databinding.CategorySectionBinding;
import com.mitano.chinaplus.databinding.TagActivityBindingImpl;
import com.mitano.chinaplus.databinding.PhotoNewsItemBindingImpl;
import com.mitano.chinaplus.databinding.UserActivityBindingImpl;
import com.mitano.chinaplus.databinding.MyNewsEmptyBindingImpl;
import com.mitano.chinaplus.databinding.WebBindingImpl;
import com.mitano.chinaplus.databinding.WelcomeBindingImpl;
import com.mitano.chinaplus.databinding.ItemBigCategoryBindingImpl;
import com.mitano.chinaplus.databinding.FragmentAllTagBindingImpl;
import com.mitano.chinaplus.databinding.FragmentBaseRecyclerBindingImpl;
import com.mitano.chinaplus.databinding.FragmentDetailBindingImpl;
import com.mitano.chinaplus.databinding.FragmentLiveBindingImpl;
import com.mitano.chinaplus.databinding.FragmentRadioBindingImpl;
import com.mitano.chinaplus.databinding.FragmentMainBindingImpl;
import com.mitano.chinaplus.databinding.FragmentManageTagBindingImpl;
import com.mitano.chinaplus.databinding.NavDrawerBindingImpl;
import com.mitano.chinaplus.databinding.ActivityNewsDetailSimpleBindingImpl;
import com.mitano.chinaplus.databinding.FragmentPhotoBindingImpl;
import com.mitano.chinaplus.databinding.FragmentVideoBindingImpl;
import com.mitano.chinaplus.databinding.FragmentHomeBindingImpl;
import com.mitano.chinaplus.databinding.MyNewsFragmentBindingImpl;
import com.mitano.chinaplus.databinding.MyChinaFragmentBindingImpl;
import com.mitano.chinaplus.databinding.PhotoFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDataBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * Local ids run from 1 to 70 with no gaps or repeats, and 0 stays free as the "not found" value
   * of INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout needs four matching changes, all with the same
   * layout name: a new constant here, a put in the static block below, a case in the single-view
   * getDataBinder switch, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;
  /**
   * LAYOUT_ACTIVITYFAVORITE and every constant after it serve as case labels in the switch, so
   * each value must stay a distinct compile-time constant; two with the same value would fail to
   * compile as duplicate labels. The value is only an index for the switch and has no numeric link
   * to the R.layout id it stands for.
   */
  private static final int LAYOUT_ACTIVITYFAVORITE = 2;
  private static final int LAYOUT_ACTIVITYGALLERY = 3;
  private static final int LAYOUT_ACTIVITYLOCK = 4;
  private static final int LAYOUT_ACTIVITYMAIN = 5;
  private static final int LAYOUT_ACTIVITYMYREVIEWS = 6;
  private static final int LAYOUT_ACTIVITYMYSTORIES = 7;
  private static final int LAYOUT_ACTIVITYNEWNEWSCATEGORY = 8;
  private static final int LAYOUT_ACTIVITYNEWS = 9;
  private static final int LAYOUT_ACTIVITYNEWSCATEGORY = 10;
  private static final int LAYOUT_ACTIVITYNEWSDETAILSIMPLE = 11;
  private static final int LAYOUT_ACTIVITYNEWSPHOTO = 12;
  private static final int LAYOUT_ACTIVITYPERSONAL = 13;
  private static final int LAYOUT_ACTIVITYPHOTOEXPLORER = 14;
  private static final int LAYOUT_ACTIVITYRADIOPROGRAM = 15;
  private static final int LAYOUT_ACTIVITYRETRIEVEPASSWORD = 16;
  private static final int LAYOUT_ACTIVITYREVIEW = 17;
  private static final int LAYOUT_ACTIVITYSEARCH = 18;
  private static final int LAYOUT_ACTIVITYSENDSTORIES = 19;
  private static final int LAYOUT_ACTIVITYSETTINGS = 20;
  private static final int LAYOUT_ACTIVITYSIGNIN = 21;
  private static final int LAYOUT_ACTIVITYSIGNUP = 22;
  private static final int LAYOUT_ACTIVITYTAG = 23;
  private static final int LAYOUT_ACTIVITYUSER = 24;
  private static final int LAYOUT_ACTIVITYWEB = 25;
  private static final int LAYOUT_ACTIVITYWELCOME = 26;
  private static final int LAYOUT_FRAGMENTALLTAG = 27;
  private static final int LAYOUT_FRAGMENTBASERECYCLER = 28;
  private static final int LAYOUT_FRAGMENTDETAIL = 29;
  private static final int LAYOUT_FRAGMENTLIVE = 30;
  private static final int LAYOUT_FRAGMENTLIVENEW = 31;
  private static final int LAYOUT_FRAGMENTMAIN = 32;
  private static final int LAYOUT_FRAGMENTMANAGETAG = 33;
  private static final int LAYOUT_FRAGMENTNAVDRAWER = 34;
  private static final int LAYOUT_FRAGMENTNEWSDETAIL = 35;
  private static final int LAYOUT_FRAGMENTPHOTO = 36;
  private static final int LAYOUT_FRAGMENTVIDEO = 37;
  private static final int LAYOUT_ITEMBIGCATEGORY = 38;
  private static final int LAYOUT_ITEMDRAWER = 39;
  private static final int LAYOUT_ITEMFAVORITE = 40;
  private static final int LAYOUT_ITEMGROUPNEWS = 41;
  private static final int LAYOUT_ITEMLIVE = 42;
  private static final int LAYOUT_ITEMLIVEDETAIL = 43;
  private static final int LAYOUT_ITEMMYCHINA = 44;
  private static final int LAYOUT_ITEMMYCHINAFAQ = 45;
  private static final int LAYOUT_ITEMMYREVIEW = 46;
  private static final int LAYOUT_ITEMMYNEWSFOOTER = 47;
  private static final int LAYOUT_ITEMNEWS = 48;
  private static final int LAYOUT_ITEMNEWSNEW = 49;
  private static final int LAYOUT_ITEMPHOTO = 50;
  private static final int LAYOUT_ITEMPHOTONEW = 51;
  private static final int LAYOUT_ITEMRADIOPROGRAM = 52;
  private static final int LAYOUT_ITEMRADIOPROGRAMNEW = 53;
  private static final int LAYOUT_ITEMREVIEW = 54;
  private static final int LAYOUT_ITEMSTORIES = 55;
  private static final int LAYOUT_LAYOUTLOADFAIL = 56;
  private static final int LAYOUT_VIEWHELLOTOP = 57;
  private static final int LAYOUT_VIEWHELLOTOPNEW = 58;
  private static final int LAYOUT_VIEWHOMETOP = 59;
  private static final int LAYOUT_VIEWLISTVIEWFOOTER = 60;
  private static final int LAYOUT_VIEWMYCHINATOP = 61;
  private static final int LAYOUT_VIEWMYNEWSEMPTY = 62;
  private static final int LAYOUT_VIEWRELATENEWS = 63;
  private static final int LAYOUT_VIEWREVIEWMORE = 64;
  private static final int LAYOUT_VIEWTOPIMAGE = 65;
  /**
   * Ids 66 to 70 come after the alphabetical run of 1 to 65 instead of being sorted into it. Order
   * does not matter to any lookup, since only the values are compared. A new layout can take 71
   * without renumbering the others.
   */
  private static final int LAYOUT_ACTIVITYRADIOHISTORY = 66;
  private static final int LAYOUT_FRAGMENTHOME = 67;
  private static final int LAYOUT_FRAGMENTMYNEWS = 68;
  private static final int LAYOUT_FRAGMENTMYCHINA = 69;
  private static final int LAYOUT_FRAGMENTPHOTONEW = 70;

  // Maps R.layout ids to the local layout constants above.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // There is one put per local constant, and the 70 puts exactly fill the initial capacity of
    // 70. A layout left out here is treated as unknown: getDataBinder returns null for it instead
    // of checking its tag. A duplicate R.layout key overwrites silently, and the last put wins.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        // Worked path: getDataBinder with R.layout.activity_favorite finds 2 here, and the switch
        // reaches LAYOUT_ACTIVITYFAVORITE. If the root view's tag equals
        // "layout/activity_favorite_0", a NewsListBindingImpl is returned. The R.layout values are
        // build-generated resource ids, so they are looked up as keys rather than used as indices;
        // SparseIntArray keeps its keys sorted and finds them by binary search.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock, LAYOUT_ACTIVITYLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_reviews, LAYOUT_ACTIVITYMYREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_stories, LAYOUT_ACTIVITYMYSTORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_news_category, LAYOUT_ACTIVITYNEWNEWSCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_category, LAYOUT_ACTIVITYNEWSCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail_simple, LAYOUT_ACTIVITYNEWSDETAILSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_photo, LAYOUT_ACTIVITYNEWSPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_explorer, LAYOUT_ACTIVITYPHOTOEXPLORER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radio_program, LAYOUT_ACTIVITYRADIOPROGRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retrieve_password, LAYOUT_ACTIVITYRETRIEVEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_stories, LAYOUT_ACTIVITYSENDSTORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag, LAYOUT_ACTIVITYTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_tag, LAYOUT_FRAGMENTALLTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_recycler, LAYOUT_FRAGMENTBASERECYCLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_new, LAYOUT_FRAGMENTLIVENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_tag, LAYOUT_FRAGMENTMANAGETAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_drawer, LAYOUT_FRAGMENTNAVDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_detail, LAYOUT_FRAGMENTNEWSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_category, LAYOUT_ITEMBIGCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer, LAYOUT_ITEMDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_news, LAYOUT_ITEMGROUPNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live, LAYOUT_ITEMLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_detail, LAYOUT_ITEMLIVEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_china, LAYOUT_ITEMMYCHINA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_china_faq, LAYOUT_ITEMMYCHINAFAQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_review, LAYOUT_ITEMMYREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mynews_footer, LAYOUT_ITEMMYNEWSFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news, LAYOUT_ITEMNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_new, LAYOUT_ITEMNEWSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_new, LAYOUT_ITEMPHOTONEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_program, LAYOUT_ITEMRADIOPROGRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio_program_new, LAYOUT_ITEMRADIOPROGRAMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review, LAYOUT_ITEMREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stories, LAYOUT_ITEMSTORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_fail, LAYOUT_LAYOUTLOADFAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_hello_top, LAYOUT_VIEWHELLOTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_hello_top_new, LAYOUT_VIEWHELLOTOPNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_top, LAYOUT_VIEWHOMETOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_listview_footer, LAYOUT_VIEWLISTVIEWFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_china_top, LAYOUT_VIEWMYCHINATOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_news_empty, LAYOUT_VIEWMYNEWSEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_relate_news, LAYOUT_VIEWRELATENEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_more, LAYOUT_VIEWREVIEWMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_top_image, LAYOUT_VIEWTOPIMAGE);
        // The last five puts mirror ids 66 to 70. If one of them were dropped, its switch case
        // could never run: the lookup would give 0 and getDataBinder would return null for that
        // layout before any tag check.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radio_history, LAYOUT_ACTIVITYRADIOHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_news, LAYOUT_FRAGMENTMYNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_china, LAYOUT_FRAGMENTMYCHINA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_new, LAYOUT_FRAGMENTPHOTONEW);
  }

  /**
   * Builds the binding for one inflated root view, in a fixed order: resource id to local id, then
   * the null-tag check, then the exact tag comparison inside the case. It returns null when the
   * layout is not one of the 70 and throws a RuntimeException when the view has no tag. It throws
   * an IllegalArgumentException when the tag names another layout or variant. Otherwise it returns
   * a binding built with new on every call, since nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. So any resource id absent from the
    // static block yields 0 here instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so the test for greater than 0 separates known layouts from the
    // absent-key default. For an unknown layout the view is never touched, so even a view without
    // a tag passes through to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. The null test comes first so that
      // a missing tag gets its own RuntimeException. Without it the case would still fail, but as
      // an IllegalArgumentException reading "Received: null", since equals returns false for null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Here localizedLayoutId is between 1 and 70, and every value in that range has a case. So
      // the switch always either returns a binding or throws, and never falls out of it.
      switch(localizedLayoutId) {
        // Every case has this shape. The literal is the receiver of equals, so a tag that is not a
        // String compares false instead of causing a ClassCastException, and the message then
        // shows it through string concatenation. Only an exact match passes:
        // "layout/activity_change_password_1", or the same text in other letter case, is rejected.
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(bindingComponent, view);
          }
          // The throw follows the if inside the case block, so no case falls through to the next
          // one; every path out of a case is either its return or its throw.
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            // The class built for activity_favorite is NewsListBindingImpl, not a class named
            // after the layout. Tags are checked by layout name, and the class is chosen only on
            // this line, so changing which binding a layout gets means editing this case.
            return new NewsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCK: {
          if ("layout/activity_lock_0".equals(tag)) {
            return new ActivityLockBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREVIEWS: {
          if ("layout/activity_my_reviews_0".equals(tag)) {
            return new ActivityMyReviewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSTORIES: {
          if ("layout/activity_my_stories_0".equals(tag)) {
            return new ActivityMyStoriesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWNEWSCATEGORY: {
          if ("layout/activity_new_news_category_0".equals(tag)) {
            return new ActivityNewNewsCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_news_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            // activity_news is bound by VideoNewsPagerBindingImpl. As with activity_favorite, the
            // tag carries the layout name while the class name differs.
            return new VideoNewsPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCATEGORY: {
          if ("layout/activity_news_category_0".equals(tag)) {
            return new NewsCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAILSIMPLE: {
          if ("layout/activity_news_detail_simple_0".equals(tag)) {
            // activity_news_detail_simple builds ActivityNewsDetailBindingImpl, whereas the
            // fragment_news_detail case further down builds ActivityNewsDetailSimpleBindingImpl.
            // The names cross over between the two, so look up a layout's class in its own case
            // before editing either binding.
            return new ActivityNewsDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSPHOTO: {
          if ("layout/activity_news_photo_0".equals(tag)) {
            return new PhotoViewActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOEXPLORER: {
          if ("layout/activity_photo_explorer_0".equals(tag)) {
            return new ActivityPhotoExplorerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_explorer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADIOPROGRAM: {
          if ("layout/activity_radio_program_0".equals(tag)) {
            return new ActivityProgramBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETRIEVEPASSWORD: {
          if ("layout/activity_retrieve_password_0".equals(tag)) {
            return new ActivityRetrievePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_retrieve_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEW: {
          if ("layout/activity_review_0".equals(tag)) {
            return new ActivityReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDSTORIES: {
          if ("layout/activity_send_stories_0".equals(tag)) {
            // activity_send_stories builds PostEditBindingImpl. Its tag must still be
            // "layout/activity_send_stories_0", the same string getLayoutId maps back to
            // R.layout.activity_send_stories.
            return new PostEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new SignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new SignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAG: {
          if ("layout/activity_tag_0".equals(tag)) {
            return new TagActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new UserActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new WelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLTAG: {
          if ("layout/fragment_all_tag_0".equals(tag)) {
            return new FragmentAllTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASERECYCLER: {
          if ("layout/fragment_base_recycler_0".equals(tag)) {
            return new FragmentBaseRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVENEW: {
          if ("layout/fragment_live_new_0".equals(tag)) {
            // fragment_live_new builds FragmentRadioBindingImpl, while fragment_live, one case
            // earlier, builds FragmentLiveBindingImpl. The pairing of resource to class exists
            // only in these cases, so the lookup tables stay correct whatever class a case
            // constructs.
            return new FragmentRadioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGETAG: {
          if ("layout/fragment_manage_tag_0".equals(tag)) {
            return new FragmentManageTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVDRAWER: {
          if ("layout/fragment_nav_drawer_0".equals(tag)) {
            return new NavDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSDETAIL: {
          if ("layout/fragment_news_detail_0".equals(tag)) {
            // fragment_news_detail builds ActivityNewsDetailSimpleBindingImpl; compare the
            // activity_news_detail_simple case above, which builds ActivityNewsDetailBindingImpl.
            return new ActivityNewsDetailSimpleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTO: {
          if ("layout/fragment_photo_0".equals(tag)) {
            return new FragmentPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIGCATEGORY: {
          if ("layout/item_big_category_0".equals(tag)) {
            return new ItemBigCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_big_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWER: {
          if ("layout/item_drawer_0".equals(tag)) {
            // item_drawer builds NavItemBindingImpl. As in every case, a view is bound only if its
            // tag carries this layout's name. So this method never builds a NavItemBindingImpl for
            // a view whose tag names another layout.
            return new NavItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITE: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new ItemFavoriteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPNEWS: {
          if ("layout/item_group_news_0".equals(tag)) {
            return new ItemGroupNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_group_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVE: {
          if ("layout/item_live_0".equals(tag)) {
            return new ItemLiveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEDETAIL: {
          if ("layout/item_live_detail_0".equals(tag)) {
            return new ItemLiveDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_live_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCHINA: {
          if ("layout/item_my_china_0".equals(tag)) {
            return new MyChinaNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_china is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCHINAFAQ: {
          if ("layout/item_my_china_faq_0".equals(tag)) {
            return new MyChinaFaqItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_china_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYREVIEW: {
          if ("layout/item_my_review_0".equals(tag)) {
            return new ItemMyReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYNEWSFOOTER: {
          if ("layout/item_mynews_footer_0".equals(tag)) {
            return new ItemMynewsFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mynews_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWS: {
          if ("layout/item_news_0".equals(tag)) {
            return new ItemNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSNEW: {
          if ("layout/item_news_new_0".equals(tag)) {
            return new ItemNewsNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTONEW: {
          if ("layout/item_photo_new_0".equals(tag)) {
            // item_photo_new builds PhotoNewsItemBindingImpl, while item_photo, one case earlier,
            // builds ItemPhotoBindingImpl; the _new suffix is part of both the tag and the local
            // id.
            return new PhotoNewsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIOPROGRAM: {
          if ("layout/item_radio_program_0".equals(tag)) {
            return new ItemRadioProgramBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIOPROGRAMNEW: {
          if ("layout/item_radio_program_new_0".equals(tag)) {
            return new ItemRadioProgramNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_program_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEW: {
          if ("layout/item_review_0".equals(tag)) {
            return new ItemReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORIES: {
          if ("layout/item_stories_0".equals(tag)) {
            return new ItemStoriesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADFAIL: {
          if ("layout/layout_load_fail_0".equals(tag)) {
            return new LoadFailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_load_fail is invalid. Received: " + tag);
        }
        // view_hello_top and view_hello_top_new have separate ids, 57 and 58, separate tags and
        // separate classes. A view tagged "layout/view_hello_top_new_0" but passed with the id of
        // view_hello_top is rejected here, because equality is exact.
        case  LAYOUT_VIEWHELLOTOP: {
          if ("layout/view_hello_top_0".equals(tag)) {
            return new ViewHelloTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_hello_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHELLOTOPNEW: {
          if ("layout/view_hello_top_new_0".equals(tag)) {
            return new ViewHelloTopNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_hello_top_new is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMETOP: {
          if ("layout/view_home_top_0".equals(tag)) {
            return new ViewHomeTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLISTVIEWFOOTER: {
          if ("layout/view_listview_footer_0".equals(tag)) {
            return new ViewListviewFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_listview_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYCHINATOP: {
          if ("layout/view_my_china_top_0".equals(tag)) {
            // view_my_china_top builds CategorySectionBinding, the only class in this switch whose
            // name lacks the Impl ending. It is still constructed with the same two arguments as
            // the others.
            return new CategorySectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_my_china_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYNEWSEMPTY: {
          if ("layout/view_my_news_empty_0".equals(tag)) {
            return new MyNewsEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_my_news_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRELATENEWS: {
          if ("layout/view_relate_news_0".equals(tag)) {
            // view_relate_news builds NewsItemBindingImpl. A view tagged for this layout but
            // passed with another layout's id is rejected by that other case, since each case
            // accepts only its own tag.
            return new NewsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_relate_news is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREVIEWMORE: {
          if ("layout/view_review_more_0".equals(tag)) {
            return new ViewReviewMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_review_more is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOPIMAGE: {
          if ("layout/view_top_image_0".equals(tag)) {
            return new ViewTopImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_top_image is invalid. Received: " + tag);
        }
        // Cases 66 to 70 close the switch, matching their ids. A switch jumps straight to the
        // matching label, so case order changes nothing when the code runs.
        case  LAYOUT_ACTIVITYRADIOHISTORY: {
          if ("layout/activity_radio_history_0".equals(tag)) {
            return new ActivityRadioHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYNEWS: {
          if ("layout/fragment_my_news_0".equals(tag)) {
            return new MyNewsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCHINA: {
          if ("layout/fragment_my_china_0".equals(tag)) {
            return new MyChinaFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_china is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTONEW: {
          if ("layout/fragment_photo_new_0".equals(tag)) {
            // fragment_photo_new builds PhotoFragmentBindingImpl, distinct from the
            // FragmentPhotoBindingImpl used for fragment_photo at id 36.
            return new PhotoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every case above returns or throws. Null tells
    // the caller this mapper has no binding for that resource id.
    return null;
  }

  /**
   * The multi-root variant receives the roots of a layout as an array. It checks the input and the
   * first root's tag the same way as the single-view method. No case switch follows, so every call
   * that does not throw ends by returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is tested; the other elements are never read. A null first
      // element would make getTag throw NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Runs the reverse direction: from a root-view tag to the R.layout id it names, or 0 when the
   * tag is null or not one of the 70. The result is a resource id, not a local id, so it can be
   * passed back as the layoutId of getDataBinder. For example "layout/item_news_0" gives
   * R.layout.item_news, while "layout/item_news" without the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows null keys and none is stored, so a null lookup would also end as 0. Returning
    // early means InnerLayoutIdLookup, and therefore its table, is not touched for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer objects, and unboxing an absent entry would throw
    // NullPointerException, so the null test is needed. Android does not issue 0 as a resource id,
    // which leaves 0 free to mean not found.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. SparseArray.get returns null for an id it lacks, so
   * 9 gives "model" and 0 gives "_all", while 15 or any negative id gives null; nothing here
   * throws.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers consulted along with this one, here only the base adapters mapper from
   * the data binding library. Each call creates a fresh list and a fresh mapper, and the list is
   * sized for its single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class whose static block runs the first time sKeys is read, which happens only
   * inside convertBrIdToString. So the name table is built on first use rather than when the outer
   * mapper loads. JVM class initialization runs the block once, even when several threads reach it
   * together.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 16 holds the 15 entries below without growing. SparseArray keeps keys sorted
     * and finds them by binary search; here they are the consecutive ids 0 to 14.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 is named "_all", and the other 14 names follow in ascending id order. A further
      // variable would take id 15 with its own put, bringing the count to 16, the same as the
      // capacity.
      sKeys.put(0, "_all");
      sKeys.put(1, "news");
      sKeys.put(2, "item");
      sKeys.put(3, "nav");
      sKeys.put(4, "mo");
      sKeys.put(5, "program");
      sKeys.put(6, "title");
      sKeys.put(7, "schedule");
      sKeys.put(8, "review");
      sKeys.put(9, "model");
      sKeys.put(10, "comment");
      sKeys.put(11, "category");
      sKeys.put(12, "entity");
      sKeys.put(13, "story");
      sKeys.put(14, "base");
    }
  }

  /**
   * Holder for the tag-to-resource map read by getLayoutId. As with InnerBrLookup, its table is
   * built on the first non-null lookup. Each key is the same literal that a switch case compares
   * against and each value is an R.layout id, so the two directions agree only while both
   * spellings match exactly.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 70 rounds up to a 128-slot table. With the default 0.75 load factor,
     * it resizes only after 96 entries, so the 70 puts below never rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

    static {
      // Round trip: this tag maps to R.layout.activity_change_password, INTERNAL_LAYOUT_ID_LOOKUP
      // turns that into 1, and case 1 accepts the same tag and builds ChangePasswordBindingImpl.
      // Every entry below follows the same pattern with its own name.
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_lock_0", R.layout.activity_lock);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_reviews_0", R.layout.activity_my_reviews);
      sKeys.put("layout/activity_my_stories_0", R.layout.activity_my_stories);
      sKeys.put("layout/activity_new_news_category_0", R.layout.activity_new_news_category);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_news_category_0", R.layout.activity_news_category);
      sKeys.put("layout/activity_news_detail_simple_0", R.layout.activity_news_detail_simple);
      sKeys.put("layout/activity_news_photo_0", R.layout.activity_news_photo);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_photo_explorer_0", R.layout.activity_photo_explorer);
      sKeys.put("layout/activity_radio_program_0", R.layout.activity_radio_program);
      sKeys.put("layout/activity_retrieve_password_0", R.layout.activity_retrieve_password);
      sKeys.put("layout/activity_review_0", R.layout.activity_review);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_send_stories_0", R.layout.activity_send_stories);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_tag_0", R.layout.activity_tag);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_all_tag_0", R.layout.fragment_all_tag);
      sKeys.put("layout/fragment_base_recycler_0", R.layout.fragment_base_recycler);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_live_new_0", R.layout.fragment_live_new);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_manage_tag_0", R.layout.fragment_manage_tag);
      sKeys.put("layout/fragment_nav_drawer_0", R.layout.fragment_nav_drawer);
      sKeys.put("layout/fragment_news_detail_0", R.layout.fragment_news_detail);
      sKeys.put("layout/fragment_photo_0", R.layout.fragment_photo);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/item_big_category_0", R.layout.item_big_category);
      sKeys.put("layout/item_drawer_0", R.layout.item_drawer);
      sKeys.put("layout/item_favorite_0", R.layout.item_favorite);
      sKeys.put("layout/item_group_news_0", R.layout.item_group_news);
      sKeys.put("layout/item_live_0", R.layout.item_live);
      sKeys.put("layout/item_live_detail_0", R.layout.item_live_detail);
      sKeys.put("layout/item_my_china_0", R.layout.item_my_china);
      sKeys.put("layout/item_my_china_faq_0", R.layout.item_my_china_faq);
      sKeys.put("layout/item_my_review_0", R.layout.item_my_review);
      sKeys.put("layout/item_mynews_footer_0", R.layout.item_mynews_footer);
      sKeys.put("layout/item_news_0", R.layout.item_news);
      sKeys.put("layout/item_news_new_0", R.layout.item_news_new);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      sKeys.put("layout/item_photo_new_0", R.layout.item_photo_new);
      sKeys.put("layout/item_radio_program_0", R.layout.item_radio_program);
      sKeys.put("layout/item_radio_program_new_0", R.layout.item_radio_program_new);
      sKeys.put("layout/item_review_0", R.layout.item_review);
      sKeys.put("layout/item_stories_0", R.layout.item_stories);
      sKeys.put("layout/layout_load_fail_0", R.layout.layout_load_fail);
      sKeys.put("layout/view_hello_top_0", R.layout.view_hello_top);
      sKeys.put("layout/view_hello_top_new_0", R.layout.view_hello_top_new);
      sKeys.put("layout/view_home_top_0", R.layout.view_home_top);
      sKeys.put("layout/view_listview_footer_0", R.layout.view_listview_footer);
      sKeys.put("layout/view_my_china_top_0", R.layout.view_my_china_top);
      sKeys.put("layout/view_my_news_empty_0", R.layout.view_my_news_empty);
      sKeys.put("layout/view_relate_news_0", R.layout.view_relate_news);
      sKeys.put("layout/view_review_more_0", R.layout.view_review_more);
      sKeys.put("layout/view_top_image_0", R.layout.view_top_image);
      // The entries for ids 66 to 70 also come last here. HashMap order is irrelevant and only the
      // exact spelling of each key matters. A repeated key would silently replace the earlier
      // value, just as in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_radio_history_0", R.layout.activity_radio_history);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_my_news_0", R.layout.fragment_my_news);
      sKeys.put("layout/fragment_my_china_0", R.layout.fragment_my_china);
      sKeys.put("layout/fragment_photo_new_0", R.layout.fragment_photo_new);
    }
  }
}
