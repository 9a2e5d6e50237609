/*
 * Shows one card album by reading an album id and title from the arguments and fetching the
 * album's cards. The card images are listed in a horizontal RecyclerView, and the first card's
 * details are shown in the header. Tapping a list item routes back through bindCardInfo, so the
 * header follows the card last loaded or tapped.
 */
package com.talrera.wawaji.card

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnelin.quzhua.databinding.FrCardAlbumBinding
import com.zalnelin.quzhua.databinding.FrCardAlbumItemBinding
import com.zalnelin.quzhua.moudle.base.BaseKotlinFragment
import com.zalnelin.quzhua.util.LinearDivider
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import java.util.Objects

class CardAlbumFragment : BaseKotlinFragment<FrCardAlbumBinding>() {

    private var albumId: String = ""
    private var title: String = ""

    companion object {

        /**
         * The id is stored under "data" and the title under "seek". initView reads the same keys
         * back and falls back to empty strings.
         */
        fun newInstance(albumId: String, title: String): CardAlbumFragment {
            val result = CardAlbumFragment()
            val bundle = Bundle()
            bundle.putString("data", albumId)
            bundle.putString("seek", title)
            result.arguments = bundle
            return result
        }
    }

    /**
     * Created with the fragment itself so that holders can call bindCardInfo on a click. It is a
     * field of the fragment, so it outlives the view and is reattached in initView.
     */
    private val adapter: AlbumAdapter = AlbumAdapter(this)

    override fun initView() {
        albumId = arguments?.getString("data") ?: ""
        title = arguments?.getString("seek") ?: ""
        binding?.tvTitle?.text = title

        adjustCardLayoutParams()

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The guard keeps repeated initView calls on the same RecyclerView from stacking
            // dividers. The divider gets the same spacing at both ends and a separate value
            // between items.
            if (itemDecorationCount == 0) {
                val design = widthByDesign(requireContext(), 5.6f)
                val between = widthByDesign(requireContext(), 5.3f)
                addItemDecoration(LinearDivider(design, between, design))
            }
            adapter = this@CardAlbumFragment.adapter
        }

        loadAlbumList()
    }

    private fun adjustCardLayoutParams() {
        val ivIcon = binding?.ivIcon
        val ivIconTop = binding?.ivIconTop
        val layoutParams = ivIcon?.layoutParams as? ConstraintLayout.LayoutParams
        val topLayoutParams = ivIconTop?.layoutParams as? ConstraintLayout.LayoutParams
        // Each branch sets the top and bottom margins and the dimension ratio of both image views,
        // so neither view keeps those values from its layout.
        if (isFullScreenPhone()) {
            layoutParams?.topMargin = dp(requireContext(), 56f)
            topLayoutParams?.topMargin = dp(requireContext(), 50f)
            layoutParams?.bottomMargin = dp(requireContext(), 12f)
            topLayoutParams?.bottomMargin = dp(requireContext(), 8f)
            layoutParams?.dimensionRatio = "270:401"
            topLayoutParams?.dimensionRatio = "285:416"
        } else {
            layoutParams?.topMargin = dp(requireContext(), 52f)
            topLayoutParams?.topMargin = dp(requireContext(), 46f)
            layoutParams?.bottomMargin = dp(requireContext(), 4f)
            topLayoutParams?.bottomMargin = dp(requireContext(), 1f)
            layoutParams?.dimensionRatio = "218:323"
            topLayoutParams?.dimensionRatio = "234:336"
        }
    }

    /**
     * The loading indicator is shown only when the host is a CardAlbumActivity. The callback
     * dismisses it before checking the result, so it is hidden on success, failure and empty data
     * alike.
     */
    private fun loadAlbumList() {
        (activity as? CardAlbumActivity)?.showLoadingProgress()
        getCardService().cardAlbumList(albumId).enqueue(
            object : Tcallback<BaseEntity<CardAlbumInfo>>() {

                override fun onCallback(entity: BaseEntity<CardAlbumInfo>?, code: Int) {
                    (activity as? CardAlbumActivity)?.dismissLoadingProgress()
                    // A positive code counts as success. A null entity or an empty list leaves
                    // both the adapter and the header as they were.
                    if (code > 0) {
                        if (entity == null || entity.data?.list.isNullOrEmpty()) {
                            return
                        }
                        val data = entity.data
                        adapter.submit(data!!.list)
                        bindCardInfo(data.list.first())
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * The image loads even for locked cards, and only the name and time are masked. All view
     * writes go through binding?., so a response arriving after onDestroyView changes nothing on
     * screen.
     */
    private fun bindCardInfo(cardInfo: CardAlbumInfo.AlbumInfo) {
        binding?.ivIcon?.let { loadImage(this, cardInfo.img, it) }
        if (cardInfo.unlockTime == 0L) {
            binding?.tvCardName?.text = "？？？？"
            binding?.tvCardTime?.text = "解锁时间：？？？？"
        } else {
            binding?.tvCardName?.text = cardInfo.name
            binding?.tvCardTime?.text = "解锁时间：${formatUnlockTime(cardInfo.unlockTime)}"
        }
    }

    override fun onDestroyView() {
        // Clearing binding first makes later binding?. calls from pending callbacks do nothing.
        binding = null
        super.onDestroyView()
    }

    private class AlbumAdapter(private val fragment: CardAlbumFragment) :
        RecyclerView.Adapter<AlbumAdapter.Holder>() {

        private val albums = mutableListOf<CardAlbumInfo.AlbumInfo>()

        @SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<CardAlbumInfo.AlbumInfo>) {
            albums.clear()
            albums.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return albums.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                Objects.requireNonNull(
                    FrCardAlbumItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(albums[position])
        }

        inner class Holder(val binding: FrCardAlbumItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: CardAlbumInfo.AlbumInfo) {
                loadImage(fragment, item.img, binding.ivImg)
                // The listener is set on every bind and captures that bind's item, so a recycled
                // holder reports its current card.
                binding.root.setOnClickListener {
                    fragment.bindCardInfo(item)
                }
            }
        }
    }

}
