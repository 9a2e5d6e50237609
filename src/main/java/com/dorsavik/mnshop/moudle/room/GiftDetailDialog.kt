/*
 * Shows a dialog listing the detail images of a single doll, fetched over the network once the
 * view exists. newInstance writes the id and name straight into fields and leaves the argument
 * bundle empty. onViewCreated installs the adapter and then launches reqData in lifecycleScope.
 * reqData either hands the split image list to that adapter or reports an empty load.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.kt.responseV2
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogGiftDetailBinding
import com.dorsavik.mnshop.moudle.main.DollService
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class GiftDetailDialog : CompatDialogK<DialogGiftDetailBinding>() {

    private lateinit var dollId: String
    private var dollName: String? = null

    /**
     * Relies on onViewCreated having set a DollsDetailsAdapter on the list first; a null response
     * and a null or empty image2 both end in onLoadSuccess(null, false).
     */
    private suspend fun reqData() {
        val result =
            App.retrofit.create(DollService::class.java).reqDollsDetails(dollId).responseV2()
        if (result === null) {
            (viewBinding?.rvList?.adapter as DollsDetailsAdapter).onLoadSuccess(null, false)
            return
        }
        if (result.data.image2.isNullOrEmpty()) {
            (viewBinding?.rvList?.adapter as DollsDetailsAdapter).onLoadSuccess(null, false)
            return
        }
        // image2 holds a comma-separated list of detail images
        (viewBinding?.rvList?.adapter as DollsDetailsAdapter).setNewData(result.data.image2.split(","))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The id lives only in a field, not in the arguments, so a dialog rebuilt by the system
        // through the no-arg constructor has no dollId and closes itself.
        if (!::dollId.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.let {
            // The fixed title is used only when no name was passed to newInstance.
            it.tvTitle.text = dollName ?: "礼品详情"
            it.rvList.layoutManager = LinearLayoutManager(context)
            it.rvList.adapter = DollsDetailsAdapter(context, R.layout.item_doll_detail)
            lifecycleScope.launch {
                reqData()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dollId: String, name: String?): GiftDetailDialog {
            val args = Bundle()
            val fragment = GiftDetailDialog()
            fragment.arguments = args
            fragment.dollId = dollId
            fragment.dollName = name
            return fragment
        }
    }

}
