/*
 * Routes each binding lookup through a fixed chain of mappers: the app's own mapper first, then
 * whatever it reports as its dependencies. Every lookup method walks that list in order and
 * returns the first non-empty answer. When two mappers know the same layout, the earlier one wins.
 * The list is filled once in the constructor and never changed afterwards.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper DataBindingUtil asks: hands each request on to the app's mapper and then to the
 * mappers it depends on, and answers with the first that knows the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    /**
     * The app mapper is named with its full package because it shares this class's simple name.
     * Adding it before its dependencies gives it first say.
     */
    public DataBinderMapperImpl() {
        DataBinderMapper app = new com.lorlalor.hakjumtems.DataBinderMapperImpl();
        mMappers.add(app);
        mMappers.addAll(app.collectDependencies());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            // Zero is the not-found answer, since no real layout id is zero. A mapper returning 0
            // passes the tag on to the next one.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
