package com.ixlanor.memorial.activity.artifacts.decode;

/**
 * 扫描状态
 * @类功能描述：这里定义了扫描的状态
 */
enum DecodeState {
	/**
	 * CaptureHandler moves between these; only SUCCESS allows a restart.
	 */
	PREVIEW,// 可扫描
	SUCCESS,// 扫描成功
	DONE// 停止扫描
}
