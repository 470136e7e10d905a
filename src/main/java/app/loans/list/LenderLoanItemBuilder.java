/*
 * Chainable setters for LenderLoanItem; each returns the builder so calls can be strung together,
 * and LenderLoanItem implements them by updating its state and returning itself.
 */
package app.loans.list;

import com.airbnb.epoxy.OnModelClickListener;

import app.loan.strings.MetricsSource;
import app.loan.strings.StatusTextSource;

/**
 * Builder related to {@link LenderLoanItem}
 */
public interface LenderLoanItemBuilder {

  LenderLoanItemBuilder setClickListener(OnModelClickListener<LenderLoanItem, LoanItemModel.ViewHolder> clickListener);

  LenderLoanItemBuilder setSpanSize(int spanSize);

  LenderLoanItemBuilder setColors(MetricsSource colors);

  LenderLoanItemBuilder setModel(LoanItemModel.LoanItemData model);

  LenderLoanItemBuilder setStringProvider(StatusTextSource statusTextProvider);

  LenderLoanItemBuilder setKey(CharSequence key);
}
