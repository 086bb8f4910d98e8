/*
 * Checks that each layout in the LAYOUTS table, when inflated through DataBindingUtil, produces a
 * binding of exactly the class paired with it, and that none of that binding's view or
 * nested-binding fields is null. The single test inflates each layout into its own unattached
 * FrameLayout, then reads the binding's fields by reflection from the concrete class up to, but
 * not including, ViewDataBinding. The pairing is written out by hand because several layouts map
 * to bindings with unrelated names, for example activity_favorite to NewsListBindingImpl and
 * fragment_news_detail to ActivityNewsDetailSimpleBindingImpl. Problems are collected per layout,
 * so one bad layout does not hide the others, and a single assertion at the end reports them all.
 */
package com.mitano.chinaplus;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.mitano.chinaplus.databinding.ActivityGalleryBindingImpl;
import com.mitano.chinaplus.databinding.ActivityLockBindingImpl;
import com.mitano.chinaplus.databinding.ActivityMainBindingImpl;
import com.mitano.chinaplus.databinding.ActivityMyReviewsBindingImpl;
import com.mitano.chinaplus.databinding.ActivityMyStoriesBindingImpl;
import com.mitano.chinaplus.databinding.ActivityNewNewsCategoryBindingImpl;
import com.mitano.chinaplus.databinding.ActivityNewsDetailBindingImpl;
import com.mitano.chinaplus.databinding.ActivityNewsDetailSimpleBindingImpl;
import com.mitano.chinaplus.databinding.ActivityPersonalBindingImpl;
import com.mitano.chinaplus.databinding.ActivityPhotoExplorerBindingImpl;
import com.mitano.chinaplus.databinding.ActivityProgramBindingImpl;
import com.mitano.chinaplus.databinding.ActivityRadioHistoryBindingImpl;
import com.mitano.chinaplus.databinding.ActivityRetrievePasswordBindingImpl;
import com.mitano.chinaplus.databinding.ActivityReviewBindingImpl;
import com.mitano.chinaplus.databinding.ActivitySearchBindingImpl;
import com.mitano.chinaplus.databinding.CategorySectionBinding;
import com.mitano.chinaplus.databinding.ChangePasswordBindingImpl;
import com.mitano.chinaplus.databinding.FragmentAllTagBindingImpl;
import com.mitano.chinaplus.databinding.FragmentBaseRecyclerBindingImpl;
import com.mitano.chinaplus.databinding.FragmentDetailBindingImpl;
import com.mitano.chinaplus.databinding.FragmentLiveBindingImpl;
import com.mitano.chinaplus.databinding.FragmentMainBindingImpl;
import com.mitano.chinaplus.databinding.FragmentManageTagBindingImpl;
import com.mitano.chinaplus.databinding.FragmentPhotoBindingImpl;
import com.mitano.chinaplus.databinding.FragmentRadioBindingImpl;
import com.mitano.chinaplus.databinding.FragmentVideoBindingImpl;
import com.mitano.chinaplus.databinding.FragmentHomeBindingImpl;
import com.mitano.chinaplus.databinding.MyNewsFragmentBindingImpl;
import com.mitano.chinaplus.databinding.MyChinaFragmentBindingImpl;
import com.mitano.chinaplus.databinding.PhotoFragmentBindingImpl;
import com.mitano.chinaplus.databinding.ItemBigCategoryBindingImpl;
import com.mitano.chinaplus.databinding.ItemGroupNewsBindingImpl;
import com.mitano.chinaplus.databinding.ItemLiveBindingImpl;
import com.mitano.chinaplus.databinding.ItemLiveDetailBindingImpl;
import com.mitano.chinaplus.databinding.ItemMynewsFooterBindingImpl;
import com.mitano.chinaplus.databinding.LoadFailBindingImpl;
import com.mitano.chinaplus.databinding.MyChinaFaqItemBindingImpl;
import com.mitano.chinaplus.databinding.MyChinaNewsBindingImpl;
import com.mitano.chinaplus.databinding.MyNewsEmptyBindingImpl;
import com.mitano.chinaplus.databinding.NavDrawerBindingImpl;
import com.mitano.chinaplus.databinding.NewsCategoryBindingImpl;
import com.mitano.chinaplus.databinding.NewsListBindingImpl;
import com.mitano.chinaplus.databinding.PhotoNewsItemBindingImpl;
import com.mitano.chinaplus.databinding.PhotoViewActivityBindingImpl;
import com.mitano.chinaplus.databinding.PostEditBindingImpl;
import com.mitano.chinaplus.databinding.SettingsBindingImpl;
import com.mitano.chinaplus.databinding.SignInBindingImpl;
import com.mitano.chinaplus.databinding.SignUpBindingImpl;
import com.mitano.chinaplus.databinding.TagActivityBindingImpl;
import com.mitano.chinaplus.databinding.UserActivityBindingImpl;
import com.mitano.chinaplus.databinding.VideoNewsPagerBindingImpl;
import com.mitano.chinaplus.databinding.ViewHelloTopBindingImpl;
import com.mitano.chinaplus.databinding.ViewHelloTopNewBindingImpl;
import com.mitano.chinaplus.databinding.WebBindingImpl;
import com.mitano.chinaplus.databinding.WelcomeBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of LayoutDataBinderMapper inflates through DataBindingUtil into the binding class the
 * mapper names for it, with every view and included binding of that class found in the layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Each layout with the binding class the mapper builds for it. */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_change_password, ChangePasswordBindingImpl.class},
            {R.layout.activity_favorite, NewsListBindingImpl.class},
            {R.layout.activity_gallery, ActivityGalleryBindingImpl.class},
            {R.layout.activity_lock, ActivityLockBindingImpl.class},
            {R.layout.activity_main, ActivityMainBindingImpl.class},
            {R.layout.activity_my_reviews, ActivityMyReviewsBindingImpl.class},
            {R.layout.activity_my_stories, ActivityMyStoriesBindingImpl.class},
            {R.layout.activity_new_news_category, ActivityNewNewsCategoryBindingImpl.class},
            {R.layout.activity_news, VideoNewsPagerBindingImpl.class},
            {R.layout.activity_news_category, NewsCategoryBindingImpl.class},
            {R.layout.activity_news_detail_simple, ActivityNewsDetailBindingImpl.class},
            {R.layout.activity_news_photo, PhotoViewActivityBindingImpl.class},
            {R.layout.activity_personal, ActivityPersonalBindingImpl.class},
            {R.layout.activity_photo_explorer, ActivityPhotoExplorerBindingImpl.class},
            {R.layout.activity_radio_program, ActivityProgramBindingImpl.class},
            {R.layout.activity_retrieve_password, ActivityRetrievePasswordBindingImpl.class},
            {R.layout.activity_review, ActivityReviewBindingImpl.class},
            {R.layout.activity_search, ActivitySearchBindingImpl.class},
            {R.layout.activity_send_stories, PostEditBindingImpl.class},
            {R.layout.activity_settings, SettingsBindingImpl.class},
            {R.layout.activity_sign_in, SignInBindingImpl.class},
            {R.layout.activity_sign_up, SignUpBindingImpl.class},
            {R.layout.activity_tag, TagActivityBindingImpl.class},
            {R.layout.activity_user, UserActivityBindingImpl.class},
            {R.layout.activity_web, WebBindingImpl.class},
            {R.layout.activity_welcome, WelcomeBindingImpl.class},
            {R.layout.fragment_all_tag, FragmentAllTagBindingImpl.class},
            {R.layout.fragment_base_recycler, FragmentBaseRecyclerBindingImpl.class},
            {R.layout.fragment_detail, FragmentDetailBindingImpl.class},
            {R.layout.fragment_live, FragmentLiveBindingImpl.class},
            {R.layout.fragment_live_new, FragmentRadioBindingImpl.class},
            {R.layout.fragment_main, FragmentMainBindingImpl.class},
            {R.layout.fragment_manage_tag, FragmentManageTagBindingImpl.class},
            {R.layout.fragment_nav_drawer, NavDrawerBindingImpl.class},
            {R.layout.fragment_news_detail, ActivityNewsDetailSimpleBindingImpl.class},
            {R.layout.fragment_photo, FragmentPhotoBindingImpl.class},
            {R.layout.fragment_video, FragmentVideoBindingImpl.class},
            {R.layout.item_big_category, ItemBigCategoryBindingImpl.class},
            {R.layout.item_drawer, NavItemBindingImpl.class},
            {R.layout.item_favorite, ItemFavoriteBindingImpl.class},
            {R.layout.item_group_news, ItemGroupNewsBindingImpl.class},
            {R.layout.item_live, ItemLiveBindingImpl.class},
            {R.layout.item_live_detail, ItemLiveDetailBindingImpl.class},
            {R.layout.item_my_china, MyChinaNewsBindingImpl.class},
            {R.layout.item_my_china_faq, MyChinaFaqItemBindingImpl.class},
            {R.layout.item_my_review, ItemMyReviewBindingImpl.class},
            {R.layout.item_mynews_footer, ItemMynewsFooterBindingImpl.class},
            {R.layout.item_news, ItemNewsBindingImpl.class},
            {R.layout.item_news_new, ItemNewsNewBindingImpl.class},
            {R.layout.item_photo, ItemPhotoBindingImpl.class},
            {R.layout.item_photo_new, PhotoNewsItemBindingImpl.class},
            {R.layout.item_radio_program, ItemRadioProgramBindingImpl.class},
            {R.layout.item_radio_program_new, ItemRadioProgramNewBindingImpl.class},
            {R.layout.item_review, ItemReviewBindingImpl.class},
            {R.layout.item_stories, ItemStoriesBindingImpl.class},
            {R.layout.layout_load_fail, LoadFailBindingImpl.class},
            {R.layout.view_hello_top, ViewHelloTopBindingImpl.class},
            {R.layout.view_hello_top_new, ViewHelloTopNewBindingImpl.class},
            {R.layout.view_home_top, ViewHomeTopBindingImpl.class},
            {R.layout.view_listview_footer, ViewListviewFooterBindingImpl.class},
            {R.layout.view_my_china_top, CategorySectionBinding.class},
            {R.layout.view_my_news_empty, MyNewsEmptyBindingImpl.class},
            {R.layout.view_relate_news, NewsItemBindingImpl.class},
            {R.layout.view_review_more, ViewReviewMoreBindingImpl.class},
            {R.layout.view_top_image, ViewTopImageBindingImpl.class},
            {R.layout.activity_radio_history, ActivityRadioHistoryBindingImpl.class},
            {R.layout.fragment_home, FragmentHomeBindingImpl.class},
            {R.layout.fragment_my_news, MyNewsFragmentBindingImpl.class},
            {R.layout.fragment_my_china, MyChinaFragmentBindingImpl.class},
            {R.layout.fragment_photo_new, PhotoFragmentBindingImpl.class}
    };

    /**
     * Each layout in the table goes through the same steps: pick a context, inflate, check the
     * binding's class, then check its fields. Any mismatch, null field or thrown exception becomes
     * one line in the failure list, and the loop moves on to the next layout.
     */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // Every layout except activity_main is inflated with the application context wrapped in
        // AppTheme, so no activity is needed to give the layouts a theme.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // activity_main holds the drawer's <fragment>, which only a fragment host can inflate.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host activity gets the same theme, so activity_main is inflated under the same theme
        // as the other layouts.
        host.setTheme(R.style.AppTheme);
        // Failures are kept as readable lines that start with the layout's entry name, such as
        // "activity_web: ...".
        List<String> failures = new ArrayList<>();
        for (Object[] row : LAYOUTS) {
            int layoutId = (Integer) row[0];
            Class<?> expected = (Class<?>) row[1];
            // The entry name is resolved once per layout, only for the messages.
            String name = themed.getResources().getResourceEntryName(layoutId);
            Context context = layoutId == R.layout.activity_main ? host : themed;
            try {
                // A fresh parent is made for each layout so the inflater can generate layout
                // params. attachToRoot is false, so the view is never added to the parent.
                FrameLayout parent = new FrameLayout(context);
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
                // A null binding and a binding of another class both fail this layout. The classes
                // are compared with !=, so a subclass or a parent class of the expected binding
                // does not pass. The continue skips the field checks, which only make sense on the
                // expected class.
                if (binding == null || binding.getClass() != expected) {
                    failures.add(name + ": got " + (binding == null ? null : binding.getClass().getSimpleName()));
                    continue;
                }
                // The walk starts at the concrete class and goes up through the generated binding
                // class, where data binding declares the public view fields, and stops before
                // ViewDataBinding, so the library's own fields are never checked. For example,
                // ActivityMainBindingImpl and then ActivityMainBinding are checked. The walk
                // always ends, because the binding was just shown to be of the expected class,
                // which is a ViewDataBinding.
                for (Class<?> c = expected; c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Only instance fields whose type is a View or a ViewDataBinding count as
                        // views or included bindings. Static constants and fields of any other
                        // type are skipped.
                        if (Modifier.isStatic(field.getModifiers())
                                || !(View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                            continue;
                        }
                        // The Impl class's own fields may be private, so access is opened before
                        // reading them.
                        field.setAccessible(true);
                        if (field.get(binding) == null) {
                            // The message names the declaring class as well as the field, so a
                            // null field in the base binding can be told apart from one in the
                            // Impl.
                            failures.add(name + ": " + c.getSimpleName() + "." + field.getName() + " is null");
                        }
                    }
                }
            } catch (Exception | Error e) {
                // Inflation errors are often wrapped several times, so the chain is followed to
                // its deepest cause. That cause is added in brackets only when it differs from the
                // exception caught. Catching Error as well keeps a class-loading or assertion
                // error in one layout from stopping the rest of the loop.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + e + (cause != e ? " (" + cause + ")" : ""));
            }
        }
        // All failures are joined one per line into the assertion message, and the test passes
        // only when the list is empty.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
