package payment2;

/**
 * 网页支付的回调。
 */
public interface PaymentListener {
    // 支付结果 - 完成
    void onPaymentFinished();

    // 支付结果回调
    void onPaymentResult();
}
