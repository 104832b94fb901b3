/*
 * Shows languages in a RecyclerView with single selection: each row shows a language's name and
 * sample text and is coloured from that language's isSelected flag. A tap rewrites the flags
 * across the whole list, redraws every row, and then reports the chosen language to the listener.
 */
package app.onboarding

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairBinding
import com.calvetec.browser.R
import com.calvetec.browser.data.model.languages.Language

class LanguageAdapter(
    var languages: ArrayList<Language>,
    var languageSelectionListener: LanguageSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardPairBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val vh = holder as LanguageViewHolder
        val language = languages[position]
        vh.binding.secondText.text = language.name
        vh.binding.firstText.text = language.sampleText

        // Both branches set the text colours and card background because holders are recycled and
        // would otherwise keep the previous row's look.
        if (language.isSelected) {
            vh.binding.secondCard.setBackgroundResource(R.drawable.rounded_solid_desselected)
            vh.binding.secondText.setTextColor(Color.parseColor("#F67438"))
            vh.binding.firstText.setTextColor(Color.parseColor("#F67438"))  // for selected item
        } else {
            vh.binding.secondCard.setBackgroundResource(R.drawable.rounded_solid_gray)
            vh.binding.secondCard.setCardBackgroundColor(Color.parseColor("#F5F5F5"))
            vh.binding.secondText.setTextColor(Color.parseColor("#333333"))
            vh.binding.firstText.setTextColor(Color.parseColor("#000000"))  // for unselected item
        }

        vh.itemView.setOnClickListener(
            View.OnClickListener {
                    // Every item equal to the tapped one by == is marked selected and all others
                    // are cleared, so one tap leaves a single selection when no two items are
                    // equal.
                    for (item in languages) {
                        item.let { it ->
                            it.isSelected = (item == language)
                        }
                    }
                    // The full refresh redraws the row that lost its selection as well as the new
                    // one, before the listener runs.
                    notifyDataSetChanged()
                    languageSelectionListener.onLanguageSelected(language = language)
            }
        )
    }

    inner class LanguageViewHolder(val binding: CardPairBinding) :
        RecyclerView.ViewHolder(binding.root)
}
