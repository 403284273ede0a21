/*
 * Binds a consultant dashboard layout to three values held in the parent class: a settlements
 * model, a performance model and a client list adapter. Each setter stores its value in the parent
 * field, sets one dirty bit under the object lock, notifies observers and asks for a rebind.
 * executeBindings later takes and clears the bits and updates only the views whose inputs changed.
 * Text views get settlement counts, a growth percentage and performance stats, with "-" shown for
 * any missing value, and the recycler gets the adapter. The dirty word is the state shared between
 * the setters and executeBindings, and every access to it is guarded by synchronized blocks.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.clients.adapter.ClientListAdapter;
import com.melmetra.fittr.consultant_enrolments.model.GrowthDetails;
import com.melmetra.fittr.consultant_enrolments.model.PerformanceDetails;
import com.melmetra.fittr.consultant_enrolments.model.PerformanceModel;
import com.melmetra.fittr.consultant_settlements.model.SettlementsModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrTextInputLayout;

public class ConsultantDashboardBinding extends DashboardBinding {
    /**
     * No included layouts, so mapBindings resolves only views in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 8 to 24 of the bindings array; slots 0 to 7 are not in this
     * map and are filled by mapBindings from the bound views' layout tags.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.tv_start_date, 10);
        sViewsWithIds.put(R.id.et_start_date, 11);
        sViewsWithIds.put(R.id.cv_new_clients, 12);
        sViewsWithIds.put(R.id.cv_renewals, 13);
        sViewsWithIds.put(R.id.cv_refunds, 14);
        sViewsWithIds.put(R.id.cv_consultant_change, 15);
        sViewsWithIds.put(R.id.cv_growth, 16);
        sViewsWithIds.put(R.id.imageView6, 17);
        sViewsWithIds.put(R.id.textView3, 18);
        sViewsWithIds.put(R.id.textView4, 19);
        sViewsWithIds.put(R.id.cv_performance, 20);
        sViewsWithIds.put(R.id.tv_client, 21);
        sViewsWithIds.put(R.id.empty_view, 22);
        sViewsWithIds.put(R.id.growthChart, 23);
        sViewsWithIds.put(R.id.performanceChart, 24);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 8.
     */
    private long mDirtyFlags = -1;

    public ConsultantDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up each view once into a 25-slot array, indices 0 to 24, that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ConsultantDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the views in its own parameter order, which differs from
        // slot order; a wrong index here would pass the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[15], (MaterialCardView) bindings[16], (MaterialCardView) bindings[12], (MaterialCardView) bindings[20], (MaterialCardView) bindings[14], (MaterialCardView) bindings[13], (LinearLayout) bindings[22], (CustomEditText) bindings[11], (LineChart) bindings[23], (Guideline) bindings[8], (Guideline) bindings[9], (ImageView) bindings[17], (NestedScrollView) bindings[0], (BarChart) bindings[24], (RecyclerView) bindings[7], (CustomFittrTextView) bindings[18], (CustomFittrTextView) bindings[19], (CustomFittrTextView) bindings[21], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[1], (CustomFittrTextView) bindings[6], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[2], (FittrTextInputLayout) bindings[10]);
        // Clears the layout tags on the bound views once they have been found.
        this.scrollView.setTag(null);
        this.recycler.setTag(null);
        this.subtitle.setTag(null);
        this.value1.setTag(null);
        this.value2.setTag(null);
        this.value3.setTag(null);
        this.value4.setTag(null);
        this.value5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings clears the word.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 8 alone satisfies the 9, 10 and 12 masks in
            // executeBindings, so every section runs without the older bits.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setStats(@Nullable ClientListAdapter stats) {
        // Stores the adapter before setting bit 4, so the pass that sees the bit also sees the new
        // adapter.
        super.mStats = stats;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSettlements(@Nullable SettlementsModel settlements) {
        // Bit 1 selects the settlement texts in executeBindings.
        super.mSettlements = settlements;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setPerformance(@Nullable PerformanceModel performance) {
        // Bit 2 selects the growth and performance texts in executeBindings.
        super.mPerformance = performance;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits 1, 2 and 4 mark changed settlements, performance and adapter; higher bits record null checks.
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock means a setter that runs during binding
            // sets a fresh bit and gets its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String consultantChange = null;
        SettlementsModel settlements = super.mSettlements;
        String growthCount = null;
        String renewals = null;
        String performanceStats = null;
        String refunds = null;
        String newClients = null;
        PerformanceModel performance = super.mPerformance;
        ClientListAdapter stats = super.mStats;
        boolean consultantChangeNull = false;
        boolean newClientsNull = false;
        boolean refundsNull = false;
        boolean renewalsNull = false;
        boolean performanceStatsNull = false;
        boolean growthCountNull = false;
        // Each settlement string that is null, or all of them when settlements is null, shows "-".
        // For example, a null getRefunds() yields "-" in value4.
        if ((dirtyFlags & 9) != 0) {
            // With no settlements model all four strings stay null and each later becomes "-".
            if (settlements != null) {
                newClients = settlements.getNewClients();
                consultantChange = settlements.getConsultantChange();
                renewals = settlements.getRenewals();
                refunds = settlements.getRefunds();
            }
            newClientsNull = newClients == null;
            consultantChangeNull = consultantChange == null;
            renewalsNull = renewals == null;
            refundsNull = refunds == null;
            if ((dirtyFlags & 9) != 0) {
                if (newClientsNull) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (consultantChangeNull) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (renewalsNull) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (refundsNull) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
        }
        // Bit 2 or 8: performance changed or a full rebind. A missing model or a missing details
        // object leaves that string null, which later becomes "-".
        if ((dirtyFlags & 10) != 0) {
            PerformanceDetails performanceDetails = null;
            GrowthDetails growthDetails = null;
            if (performance != null) {
                performanceDetails = performance.getPerformanceDetails();
                growthDetails = performance.getGrowthDetails();
            }
            if (performanceDetails != null) {
                performanceStats = performanceDetails.getPerformanceStats();
            }
            if (growthDetails != null) {
                growthCount = growthDetails.getGrowthCount();
            }
            performanceStatsNull = performanceStats == null;
            growthCountNull = growthCount == null;
            if ((dirtyFlags & 10) != 0) {
                if (performanceStatsNull) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (growthCountNull) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
        }
        if ((dirtyFlags & 9) != 0) {
            if (consultantChangeNull) {
                consultantChange = "-";
            }
            if (renewalsNull) {
                renewals = "-";
            }
            if (refundsNull) {
                refunds = "-";
            }
            if (newClientsNull) {
                newClients = "-";
            }
        }
        boolean growthCountEmpty = false;
        // Bit 256 was set above only for a non-null growth count, so the empty-string test never
        // sees null.
        if ((dirtyFlags & 256) != 0) {
            if (growthCount != null) {
                growthCountEmpty = growthCount.equals("");
            }
        }
        if ((dirtyFlags & 10) != 0) {
            if (performanceStatsNull) {
                performanceStats = "-";
            }
        }
        // A null or empty count both count as empty; bit 128 then leads to "-" and bit 64 to the
        // percent text.
        if ((dirtyFlags & 10) != 0) {
            if (growthCountNull) {
                growthCountEmpty = true;
            }
            if (growthCountEmpty) {
                dirtyFlags |= 128;
            } else {
                dirtyFlags |= 64;
            }
        }
        String growthPercent = null;
        if ((dirtyFlags & 64) != 0) {
            // Example: a growth count of "12" gives "12%"; an empty or null count gives "-" just
            // below.
            growthPercent = growthCount + "%";
        }
        if ((dirtyFlags & 10) != 0) {
            if (growthCountEmpty) {
                growthPercent = "-";
            }
        } else {
            // On a pass without bit 2 or 8, value1 is not written, so this value is not used.
            growthPercent = null;
        }
        // Bit 4 or 8; a null adapter is passed straight to setAdapter.
        if ((dirtyFlags & 12) != 0) {
            this.recycler.setAdapter(stats);
        }
        if ((dirtyFlags & 9) != 0) {
            // Consultant change goes to subtitle, new clients to value2, refunds to value4 and
            // renewals to value5.
            TextViewBindingAdapter.setText(this.subtitle, consultantChange);
            TextViewBindingAdapter.setText(this.value2, newClients);
            TextViewBindingAdapter.setText(this.value4, refunds);
            TextViewBindingAdapter.setText(this.value5, renewals);
        }
        if ((dirtyFlags & 10) != 0) {
            // value1 shows the growth text and value3 the performance stats.
            TextViewBindingAdapter.setText(this.value1, growthPercent);
            TextViewBindingAdapter.setText(this.value3, performanceStats);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so values reach this binding only through the typed setters.
        return false;
    }
}
