package com.squareup.qrpushpayments.service

/** The server's push (QR wallet) payment service (its calls are added with the service helper). */
interface PushPaymentService
