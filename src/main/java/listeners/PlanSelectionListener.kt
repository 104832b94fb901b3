package listeners

/**
 * Told which premium plan card was tapped. The plan card binding calls it with the card's
 * adapter position; PremiumActivity marks that plan as the selected one.
 */
interface PlanSelectionListener {
    fun onPlanSelected(position: Int)
}
