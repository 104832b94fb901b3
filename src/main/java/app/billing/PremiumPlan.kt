package app.billing

/**
 * All fields are mutable, so a plan can be changed in place. Equality and copy() cover all seven
 * fields.
 */
data class PremiumPlan(
    /** The SKU of the product. */
    var sku:String,

    /** The price of the product, formatted with the appropriate currency symbol. */
    var price:String,

    /** The title of the product. */
    var title:String,

    /** Whether the product is selected. */
     var isSelected:Boolean,

    /** The description of the product. */
      var description:String,

    /** Whether the product is a best buy. */
     var bestBuy:Boolean,

    /** The original price of the product, formatted with the appropriate currency symbol.*/
     var originalPrice:String,
){

    // Plans always start unselected and not marked as best buy.
    constructor(sku: String, price: String, title: String, selected: Boolean, bestBuy: Boolean, originalPrice: String): this(sku, price, title, false,"Link up to 1 device", false, originalPrice)


}
