/*
 * Concrete binding for the follow-up layout that only locates views: it has no variables and no
 * expressions, so it never writes to a view. A static table maps each view id to a slot number,
 * and mapBindings fills a 24-slot array from it. The private constructor then passes the slots to
 * the superclass in that class's parameter order. The dirty flag exists only so that a first pass
 * can be requested and then cleared.
 */
package com.telritia.eventx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telritia.eventx.R;

public class ActivityContactFollowUpBindingImpl extends ActivityContactFollowUpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The 23 child views are found by their id through this table and fill slots 1 to 23,
        // leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgNamecard, 1);
        sViewsWithIds.put(R.id.tableLayout, 2);
        sViewsWithIds.put(R.id.layoutNote, 3);
        sViewsWithIds.put(R.id.labelNote, 4);
        sViewsWithIds.put(R.id.tvNote, 5);
        sViewsWithIds.put(R.id.labelTo, 6);
        sViewsWithIds.put(R.id.tvTo, 7);
        sViewsWithIds.put(R.id.labelSenderName, 8);
        sViewsWithIds.put(R.id.editSenderName, 9);
        sViewsWithIds.put(R.id.labelReplyTo, 10);
        sViewsWithIds.put(R.id.editReplyTo, 11);
        sViewsWithIds.put(R.id.btnTemplate1, 12);
        sViewsWithIds.put(R.id.btnTemplate2, 13);
        sViewsWithIds.put(R.id.btnTemplate3, 14);
        sViewsWithIds.put(R.id.labelSubject, 15);
        sViewsWithIds.put(R.id.editSubject, 16);
        sViewsWithIds.put(R.id.messageWrapper, 17);
        sViewsWithIds.put(R.id.editMessage, 18);
        sViewsWithIds.put(R.id.tvMessage, 19);
        sViewsWithIds.put(R.id.btnLayout, 20);
        sViewsWithIds.put(R.id.btnMessageEditToggle, 21);
        sViewsWithIds.put(R.id.action_save, 22);
        sViewsWithIds.put(R.id.action_send, 23);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityContactFollowUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 plus the 23 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityContactFollowUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the table, not the argument order; for example, actionSave is slot
        // 22 and actionSend is slot 23, although they are the first two arguments.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TableRow) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TableLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root's tag is cleared because the other views were found by id rather than by a
        // binding tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a full refresh; there are no per-variable bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, after which hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
