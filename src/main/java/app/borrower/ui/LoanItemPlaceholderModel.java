package app.borrower.ui;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

import ui.R;

/**
 * Placeholder card that stands in for a loan item of a carousel while its loans load.
 */
public class LoanItemPlaceholderModel extends EpoxyModel<View> {
    private int index;

    @Override
    protected int getDefaultLayout() {
        return R.layout.loan_card_placeholder;
    }

    /**
     * The card's position among the placeholders.
     */
    public LoanItemPlaceholderModel setIndex(int index) {
        onMutation();
        this.index = index;
        return this;
    }

    @Override
    public LoanItemPlaceholderModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoanItemPlaceholderModel && super.equals(o)
                && index == ((LoanItemPlaceholderModel) o).index;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + index;
    }
}
