/*
 * Opens a UDP listener on the given ip/port address and hands each incoming SNMPv1 or v2c message
 * to the supplied responder, then blocks the calling thread.
 */
package jp.co.drarilor.snmp;

import org.snmp4j.CommandResponder;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SNMP受信エージェント
 */
public class TrapReciveAgent {

	/**
	 * 受信開始
	 * SNMPv1/v2cの要求をレスポンダーへ渡す。プロセスが終了するまで戻らない
	 * @param targetPcPort 待受アドレス(ip/port)
	 * @param responder コマンドレスポンダー
	 * @throws Exception
	 */
	public void start(String targetPcPort, CommandResponder responder) throws Exception {
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(targetPcPort));

		// Only the v1 and v2c processing models are registered, so the dispatcher has no model for
		// v3 messages.
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());

		Snmp snmp = new Snmp(dispatcher, transport);
		snmp.addCommandResponder(responder);
		snmp.listen();

		// 受信スレッドはデーモンスレッドのため、プロセス終了まで待機
		Thread.currentThread().join();
	}
}
