/*
 * Binds a list of MenuEntity items to menu rows. Each row shows the entity's icon tinted black,
 * and a tap anywhere on the row passes that row's entity to the MenuClickListener.
 */
package app.history

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuItemBinding
import extensions.setIcon
import com.calvetec.browser.data.model.menu.MenuEntity

class MenuAdapter(val menuItems: List<MenuEntity>, @JvmField val listener: MenuClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tintColor = Color.parseColor("#000000")


    inner class MenuViewHolder(val binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MenuItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuViewHolder).binding.apply {
            val menu = menuItems[position]
            // Sets the binding's menu variable, so expressions in the layout read this entity.
            this.menu = menu

            setIcon(imLogo, menu.imgId)
            root.setOnClickListener {
                listener.onMenuItemClick(menu)
            }

            // Runs after setIcon on every bind, so each icon, recycled ones included, is painted
            // in tintColor. SRC_IN keeps the icon's own alpha as the shape.
            imLogo.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
    }

    interface MenuClickListener {
        fun onMenuItemClick(menuItem: MenuEntity)
    }
}
