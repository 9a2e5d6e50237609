package com.dorsavik.mnshop.adpter

import com.talrera.compose.util.GdmV2

/**
 * 网格间距：与 compose 的 GdmV2 同一实现（sideEdge, topEdge, horizontalSpacing, verticalSpacing, bottomEdge）
 */
typealias Gdm = GdmV2
