package com.dorsavik.mnshop.bean;

//网络游戏游戏结束信息封装
public class GameOver {
}
