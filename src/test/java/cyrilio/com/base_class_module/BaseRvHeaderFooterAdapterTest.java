package cyrilio.com.base_class_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyrilio.com.base_class_module.BaseAdapter.BaseRvHeaderFooterAdapter;

@RunWith(RobolectricTestRunner.class)
public class BaseRvHeaderFooterAdapterTest {

    /** A row binding over a bare TextView. */
    static class Row extends ViewDataBinding {
        Row(View root) {
            super(null, root, 0);
        }

        @Override public void invalidateAll() {}
        @Override public boolean hasPendingBindings() { return false; }
        @Override public boolean setVariable(int variableId, Object value) { return false; }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override protected void executeBindings() {}
    }

    /** Rows show their item; the rows' layout is made in code, the rest is the base class's. */
    static class Labels extends BaseRvHeaderFooterAdapter<String> {
        Labels(Context context, List<String> items) {
            super(context, items);
        }

        @Override public int getLayoutId(int type) { return 0; }
        @Override public void bindItem(ViewDataBinding binding, String item) { ((TextView) binding.getRoot()).setText(item); }
        @Override public int getDataItemType(int index) { return 0; }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_HEADER ? super.onCreateViewHolder(parent, viewType) : new BindingHolder(new Row(new TextView(context)));
        }
    }

    @Test
    public void headerIsTheFirstRowAndClicksReportItemIndexes() {
        Context context = RuntimeEnvironment.getApplication();
        Labels adapter = new Labels(context, Arrays.asList("a", "b", "c"));
        Row header = new Row(new TextView(context));
        adapter.addHeader(header);
        final List<Integer> clicks = new ArrayList<>();
        adapter.setClickListener(new BaseRvHeaderFooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add(position);
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        assertEquals(4, list.getChildCount());
        assertSame(header.getRoot(), list.getChildAt(0));
        assertEquals("b", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1), clicks);
    }
}
