// The mapper that the data binding build generates for the app: the app's layouts first, then their dependencies.
package androidx.databinding;

import android.view.View;

import com.mitano.chinaplus.LayoutDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the mappers in the order they are asked; each of the four lookups below walks this list
 * and stops at the first answer, so an earlier mapper shadows later ones for the same layout id,
 * tag or BR id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    DataBinderMapperImpl() {
        DataBinderMapper app = new LayoutDataBinderMapper();
        mMappers.add(app);
        mMappers.addAll(app.collectDependencies());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        // Null here means no mapper knows layoutId, and the caller gets null rather than an
        // exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            // 0 counts as no answer, so the search moves on to the next mapper; 0 is also what the
            // caller gets when no mapper knows the tag.
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            // A null result sends the search on to the next mapper, as in the binder lookups.
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
