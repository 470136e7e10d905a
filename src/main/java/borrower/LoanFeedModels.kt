package borrower

import app.basket2.MatchingDetails
import app.borrower.ui.BaseRowModel
import app.borrower.ui.BorrowerProfileModel
import app.borrower.ui.CarouselLoanItemModel
import app.borrower.ui.EmptyCarousel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelClickListener

/**
 * Adds a loan card, set up by [init], to the list being built.
 */
fun ModelCollector.carouselLoanItem(init: CarouselLoanItemScope.() -> Unit) {
    add(CarouselLoanItemScope().apply(init).model)
}

/**
 * Adds an empty card, the placeholder of a loan still loading, set up by [init].
 */
fun ModelCollector.emptyCarousel(init: EmptyCarouselScope.() -> Unit) {
    add(EmptyCarouselScope().apply(init).model)
}

/**
 * Sets the loan card's values under the names the list controllers use.
 */
class CarouselLoanItemScope {
    val model = CarouselLoanItemModel()

    fun id(id: CharSequence) { model.setTitle(id) }

    fun imageUrl(url: String) { model.setDescription(url) }

    fun loanName(name: String) { model.setTag(name) }

    fun country(country: String) { model.setCaption(country) }

    fun use(use: String) { model.setHint(use) }

    fun matchingDetails(details: MatchingDetails) { model.setIcon(details) }

    fun maxLines(lines: Int) { model.setCount(lines) }

    fun percentFunded(percent: Int?) { model.setWidth(percent) }

    fun amountRemaining(amount: String) { model.setLabel(amount) }

    fun isFundraising(fundraising: Boolean) { model.setEnabled2(fundraising) }

    fun loanId(loanId: Int) { model.setMaxLines(loanId) }

    /** Called when the card is tapped. */
    fun onBind(listener: OnModelClickListener<CarouselLoanItemModel, BorrowerProfileModel.Holder>) {
        model.setOnBind(listener)
    }
}

/**
 * Sets the empty card's id and the listener called when it is bound.
 */
class EmptyCarouselScope {
    val model = EmptyCarousel()

    fun id(id: CharSequence) { model.id(id) }

    fun onBind(listener: OnModelBoundListener<EmptyCarousel, BaseRowModel.Holder>) { model.setOnBind(listener) }
}
