/*
 * Builds a game control panel that inflates its own layout and shows one of two input styles: four
 * direction buttons, or a drag joystick. Both styles sit beside a GO button, and every input goes
 * to a single OnControlListener. The init block binds the views and touch listeners, then applies
 * the current control mode and position mode; after that, the setters re-apply layout only when
 * the value actually changes. The joystick touch handler, the return animation and resetJoystick
 * share the knob offset, the normalized vector and the return animator.
 */
package com.dorsavik.mnshop.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsavik.mnshop.R

/**
 * 游戏控制面板
 * 支持按钮模式和摇杆模式切换
 */
class GameControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 控制模式
    enum class ControlMode {
        JOYSTICK,   // 摇杆模式
        BUTTON      // 按钮模式
    }

    // 布局位置模式
    enum class PositionMode {
        LEFT,   // 左手模式
        RIGHT   // 右手模式
    }

    // 方向按钮
    enum class Direction {
        LEFT, UP, RIGHT, DOWN
    }

    // 摇杆最大半径 dp
    private val ygMaxRadiusDp = 54f

    // 摇杆死区 dp
    private val ygThresholdDp = 10f

    // 摇杆回弹动画
    private var ygReturnAnimator: ValueAnimator? = null

    // 当前摇杆归一化方向向量
    private var ygNormX = 0f
    private var ygNormY = 0f

    interface OnControlListener {
        fun onDirectionPress(direction: Direction)
        fun onDirectionRelease()
        fun onJoystickMove(x: Float, y: Float)
        fun onJoystickRelease()
        fun onCatchPress()
    }

    /**
     * The property initializer does not run this setter, so the default BUTTON is applied by the
     * direct updateControlMode call in init.
     */
    var controlMode: ControlMode = ControlMode.BUTTON
        set(value) {
            if (field == value) return
            field = value
            updateControlMode()
        }

    /**
     * As with controlMode, the default LEFT is applied by the updatePosition call in init, not by
     * this setter.
     */
    var positionMode: PositionMode = PositionMode.LEFT
        set(value) {
            if (field == value) return
            field = value
            updatePosition()
        }

    var onControlListener: OnControlListener? = null

    /**
     * Fetched with !!, so a missing id throws during construction; the nullable views below are
     * instead tolerated through safe calls.
     */
    private lateinit var ivGo: ImageView
    private lateinit var flJoystick: ConstraintLayout
    private lateinit var flButtons: ConstraintLayout

    private var ivLeft: ImageView? = null
    private var ivUp: ImageView? = null
    private var ivRight: ImageView? = null
    private var ivBottom: ImageView? = null
    private var ivYg: ImageView? = null
    private var ivYgIndictor: ImageView? = null
    private var ivYgQiu: ImageView? = null
    private var vYgTouch: View? = null

    /**
     * The order matters: views must be inflated before they are bound, and bound before
     * initJoystick reads vYgTouch and the update methods read the layout params of ivGo,
     * flJoystick and flButtons.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_control, this, true)
        bindViews()
        initJoystick()
        updateControlMode()
        updatePosition()
    }

    private fun bindViews() {
        ivLeft = findViewById(R.id.iv_left)
        ivUp = findViewById(R.id.iv_up)
        ivRight = findViewById(R.id.iv_right)
        ivBottom = findViewById(R.id.iv_bottom)
        ivGo = findViewById<ImageView>(R.id.iv_go)!!
        ivYg = findViewById(R.id.iv_yg)
        ivYgIndictor = findViewById(R.id.iv_yg_indictor)
        ivYgQiu = findViewById(R.id.iv_yg_qiu)
        vYgTouch = findViewById(R.id.v_yg_touch)
        flJoystick = findViewById<ConstraintLayout>(R.id.cl_joystick)!!
        flButtons = findViewById<ConstraintLayout>(R.id.cl_buttons)!!

        setupButtonListeners()
    }

    /**
     * 初始化摇杆功能
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initJoystick() {
        vYgTouch?.setOnTouchListener { v, event ->
            handleJoystickTouch(v, event)
            true
        }
    }

    /**
     * 处理摇杆触摸事件
     */
    private fun handleJoystickTouch(view: View, event: MotionEvent) {
        // The listener still returns true, so touches are consumed even when this returns early.
        if (ivYgIndictor == null || ivYgQiu == null) return

        // For example, at density 2.0 the radius is 108 px; the centre is the middle of the touch
        // view, whose coordinates match event.x and event.y.
        val maxRadius = ygMaxRadiusDp * resources.displayMetrics.density
        val centerX = view.width / 2f
        val centerY = view.height / 2f

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 手指按下时立刻取消正在播放的归位动画，直接显示指示器
                ygReturnAnimator?.cancel()
                ygReturnAnimator = null
                ivYgIndictor?.visibility = View.VISIBLE
                // 手指按下时立即复位方向指示器和小球，从干净的中心开始
                ivYgIndictor?.rotation = 0f
                ivYgQiu?.translationX = 0f
                ivYgQiu?.translationY = 0f
                ygNormX = 0f
                ygNormY = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                var dx = event.x - centerX
                var dy = event.y - centerY
                // The distance is measured before clamping, so the dead-zone test below uses the
                // raw finger distance.
                val distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()

                // 限制在最大半径内
                if (distance > maxRadius) {
                    // Worked example with a 108 px radius: a drag to dx=216, dy=0 has distance
                    // 216, clamps to dx=108, and reports (1, 0).
                    dx = dx / distance * maxRadius
                    dy = dy / distance * maxRadius
                }

                // 移动小球
                ivYgQiu?.translationX = dx
                ivYgQiu?.translationY = dy

                // 保存归一化方向
                ygNormX = dx / maxRadius
                ygNormY = dy / maxRadius

                // 超过死区才更新方向指示器
                if (distance < ygThresholdDp * resources.displayMetrics.density) {
                    ivYgIndictor?.visibility = View.INVISIBLE
                } else {
                    ivYgIndictor?.visibility = View.VISIBLE
                    // 计算角度并旋转。
                    // atan2(dx, -dy) 用 dx 作为 sin 分量、-dy 作为 cos 分量：
                    //   方向向上(dy<0) → atan2(0, +) = 0°  ✓
                    //   方向向右(dx>0) → atan2(+, 0) = 90° ✓
                    //   方向向左(dx<0) → atan2(-, 0) = -90° ✓
                    val angle = Math.toDegrees(
                        Math.atan2(dx.toDouble(), (-dy).toDouble())
                    ).toFloat()
                    ivYgIndictor?.rotation = angle
                }
                // Reported on every move, including moves inside the dead zone.
                onControlListener?.onJoystickMove(ygNormX, ygNormY)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The animation reads the knob's current translation, so it must start before any
                // reset; the listener is told of the release after the vector is cleared.
                animateJoystickReturn()
                ygNormX = 0f
                ygNormY = 0f
                onControlListener?.onJoystickRelease()
            }
        }
    }

    /**
     * 摇杆松开时的回弹动画：隐藏方向指示器，小球归位。
     */
    private fun animateJoystickReturn() {
        ygReturnAnimator?.cancel()
        ygReturnAnimator = null
        ivYgIndictor?.visibility = View.INVISIBLE

        val startX = ivYgQiu?.translationX ?: 0f
        val startY = ivYgQiu?.translationY ?: 0f
        // When the knob is already centred, no animator is created and ygReturnAnimator stays
        // null.
        if (startX == 0f && startY == 0f) return

        // Progress runs from 0 to 1 over 150 ms and scales the start offset toward zero; for
        // example, a start of 108 px is at 54 px when progress is 0.5.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 150
            addUpdateListener { anim ->
                val progress = anim.animatedValue as Float
                ivYgQiu?.translationX = startX * (1f - progress)
                ivYgQiu?.translationY = startY * (1f - progress)
            }
            // The animator also calls onAnimationEnd after cancel, so a cancelled return snaps the
            // knob straight to the centre.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ivYgQiu?.translationX = 0f
                    ivYgQiu?.translationY = 0f
                }
            })
        }.also { ygReturnAnimator = it }.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupButtonListeners() {
        // One listener serves all four arrows. The view id picks the direction on press, while
        // release sends a single directionless onDirectionRelease. Returning true consumes every
        // event, so no click handling runs on these views.
        val touchListener = OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val direction = when (v.id) {
                        R.id.iv_left -> Direction.LEFT
                        R.id.iv_up -> Direction.UP
                        R.id.iv_right -> Direction.RIGHT
                        R.id.iv_bottom -> Direction.DOWN
                        else -> null
                    }
                    direction?.let {
                        v.isPressed = true
                        onControlListener?.onDirectionPress(it)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    onControlListener?.onDirectionRelease()
                }
            }
            true
        }

        ivLeft?.setOnTouchListener(touchListener)
        ivUp?.setOnTouchListener(touchListener)
        ivRight?.setOnTouchListener(touchListener)
        ivBottom?.setOnTouchListener(touchListener)

        // GO按钮
        ivGo.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    onControlListener?.onCatchPress()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                }
            }
            true
        }
    }

    private fun updateControlMode() {
        // The params are mutated in place. Bias 0.7 in button mode versus 0.5 in joystick mode
        // shifts GO within its vertical constraints.
        val goLayoutParams = ivGo.layoutParams as LayoutParams
        when (controlMode) {
            ControlMode.BUTTON -> {
                flButtons.visibility = View.VISIBLE
                flJoystick.visibility = View.GONE
                goLayoutParams.verticalBias = 0.7f
            }

            ControlMode.JOYSTICK -> {
                flButtons.visibility = View.GONE
                flJoystick.visibility = View.VISIBLE
                goLayoutParams.verticalBias = 0.5f
            }
        }
    }

    private fun updatePosition() {
        // Each mode anchors a view to exactly one parent edge and UNSETs the other, so no view is
        // stretched between both edges. GO always goes to the edge opposite the joystick and
        // buttons.
        val joyParams = flJoystick.layoutParams as LayoutParams
        val btnParams = flButtons.layoutParams as LayoutParams
        val goParams = ivGo.layoutParams as LayoutParams

        when (positionMode) {
            PositionMode.LEFT -> {
                joyParams.startToStart = LayoutParams.PARENT_ID
                joyParams.endToEnd = LayoutParams.UNSET
                joyParams.marginStart = resources.getDimensionPixelSize(R.dimen.s14)
                joyParams.marginEnd = 0

                btnParams.startToStart = LayoutParams.PARENT_ID
                btnParams.endToEnd = LayoutParams.UNSET
                btnParams.marginStart = resources.getDimensionPixelSize(R.dimen.s24)
                btnParams.marginEnd = 0

                goParams.startToStart = LayoutParams.UNSET
                goParams.endToEnd = LayoutParams.PARENT_ID
                goParams.marginStart = 0
                goParams.marginEnd = resources.getDimensionPixelSize(R.dimen.s18)
            }

            PositionMode.RIGHT -> {
                joyParams.startToStart = LayoutParams.UNSET
                joyParams.endToEnd = LayoutParams.PARENT_ID
                joyParams.marginStart = 0
                joyParams.marginEnd = resources.getDimensionPixelSize(R.dimen.s14)

                btnParams.startToStart = LayoutParams.UNSET
                btnParams.endToEnd = LayoutParams.PARENT_ID
                btnParams.marginStart = 0
                btnParams.marginEnd = resources.getDimensionPixelSize(R.dimen.s24)

                goParams.startToStart = LayoutParams.PARENT_ID
                goParams.endToEnd = LayoutParams.UNSET
                goParams.marginStart = resources.getDimensionPixelSize(R.dimen.s18)
                goParams.marginEnd = 0
            }
        }

        // Reassigning the params requests a new layout; at init this also picks up the bias that
        // updateControlMode set just before.
        flJoystick.layoutParams = joyParams
        flButtons.layoutParams = btnParams
        ivGo.layoutParams = goParams
    }

    /**
     * 重置摇杆状态（外部调用）。
     * 方向指示器未隐藏时播放归位动画、清零方向并通知监听器。
     */
    fun resetJoystick() {
        // 指示器已隐藏时无需重置
        if (ivYgIndictor?.visibility == View.INVISIBLE) return

        animateJoystickReturn()
        ygNormX = 0f
        ygNormY = 0f
        onControlListener?.onJoystickRelease()
    }

    /**
     * 启用/禁用方向按钮和摇杆触摸区。
     */
    fun setControlEnabled(enabled: Boolean) {
        // A disabled view skips its OnTouchListener, so these views stop sending callbacks; the GO
        // button is left untouched.
        ivLeft?.isEnabled = enabled
        ivUp?.isEnabled = enabled
        ivRight?.isEnabled = enabled
        ivBottom?.isEnabled = enabled
        vYgTouch?.isEnabled = enabled
    }

    /**
     * 切换位置（外部调用）
     */
    fun switchPositionMode() {
        // Goes through the setter, so updatePosition re-runs.
        positionMode = positionMode.toggle()
    }

    /**
     * A member extension, so it can only be called within this class's scope.
     */
    fun PositionMode.toggle(): PositionMode {
        return when (this) {
            PositionMode.LEFT -> PositionMode.RIGHT
            PositionMode.RIGHT -> PositionMode.LEFT
        }
    }
}
