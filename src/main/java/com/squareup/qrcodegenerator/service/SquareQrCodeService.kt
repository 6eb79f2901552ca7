package com.squareup.qrcodegenerator.service

/** The server's QR code image service (its calls are added with the QR code generator). */
interface SquareQrCodeService
