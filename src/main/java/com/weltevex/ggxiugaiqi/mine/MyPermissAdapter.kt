/*
 * Binds a list of MypermissBean into rows that show a permission label and a colored grant status.
 * Every row tap is forwarded to the caller's onItemClick lambda.
 */
package com.weltevex.ggxiugaiqi.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltevex.ggxiugaiqi.R
import com.weltevex.ggxiugaiqi.mine.bean.MypermissBean

/**
 * The list is held by reference, so after changing it the owner must set a new adapter or notify
 * this one.
 */
class MyPermissAdapter(
    private val list: List<MypermissBean>,
    private val onItemClick: (MypermissBean) -> Unit
) : RecyclerView.Adapter<MyPermissAdapter.PermissionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_permiss, parent, false)
        return PermissionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        // Granted rows get one label in teal_200 and the others get a different label in red. Both
        // branches set text and color because recycled holders keep the previous row's values.
        if (item.isGranted) {
            holder.status.text = "已授权"
            holder.status.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.teal_200))
        } else {
            holder.status.text = "未授权"
            holder.status.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.red))
        }

        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = list.size

    class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val status: TextView = view.findViewById(R.id.tv_status)
    }
}
