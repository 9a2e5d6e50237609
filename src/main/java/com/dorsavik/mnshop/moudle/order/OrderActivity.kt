/*
 * Opens the order list by placing an OrderFragment, built from the "pos" extra given to start() (0
 * if absent), into R.id.frame; replace swaps out any fragment already there.
 */
package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.content.Intent

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.databinding.AcOrderBinding

class OrderActivity : BaseKtActivity<AcOrderBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context, pos: Int) {
            val intent = Intent(context, OrderActivity::class.java)
            intent.putExtra("pos", pos)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        val pos = intent.getIntExtra("pos", 0)
        val orderFragment = OrderFragment.newInstance(pos)
        supportFragmentManager.beginTransaction().replace(R.id.frame, orderFragment).commit()
    }
}
