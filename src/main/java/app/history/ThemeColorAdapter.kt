/*
 * Shows the fixed palette from ThemeColorPalette.themeColors as cards with a dark and a light
 * stripe, and marks the selected one with a stroke. Selection lives in each model's isClicked
 * flag, so it belongs to the shared palette objects, not to the adapter. A tap clears every other
 * flag, sets the tapped one, redraws all rows and then passes the chosen model to the callback.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoCardBinding
import app.network.ColorUtils
import app.network.ThemeColorPalette
import com.calvetec.browser.data.model.appearance.ThemeColorModel

class ThemeColorAdapter(
    @JvmField val callback: ValueCallback<ThemeColorModel>
) : RecyclerView.Adapter<ThemeColorAdapter.ColorHolder>() {

    private val colors = ThemeColorPalette.themeColors

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        val color = colors[position]

        holder.binding.apply {
            firstDivider.setBackgroundColor(
                ColorUtils.getColor(
                    secondCard.context,
                    color.darkColor
                )
            )

            secondDivider.setBackgroundColor(
                ColorUtils.getColor(
                    secondCard.context,
                    color.lightColor
                )
            )

            secondCard.strokeColor = ColorUtils.getColor(
                secondCard.context,
                color.darkColor
            )
            // A width of 3 marks the selection; a width of 0 hides the stroke while its colour
            // stays set.
            secondCard.strokeWidth = if (color.isClicked) 3 else 0

            secondCard.setOnClickListener {
                // Exactly one model ends up selected: tapping position 2 sets isClicked true only
                // at index 2. notifyDataSetChanged is then needed so the card that was stroked
                // before is redrawn without its stroke.
                colors.forEachIndexed { i: Int, themeColorModel: ThemeColorModel ->
                    themeColorModel.isClicked = i == position
                }

                notifyDataSetChanged()

                callback.onReceiveValue(colors[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder {
        val binding = TwoCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ColorHolder(binding)
    }

    inner class ColorHolder(val binding: TwoCardBinding) : RecyclerView.ViewHolder(binding.root)
}
