package `in`.cyvozo.android.model

/** An item of the F&B menu and how many of it are chosen. */
class FoodDisplay(val food: Food, var qty: Int)

class Food(
    val id: String,
    val name: String,
    val description: String?,
    val image: String?,
    val totalAmountInPaise: Long
)
