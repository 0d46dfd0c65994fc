/*
 * Holds the settings for a foreground notification and converts them to and from a flat binary
 * form in a ByteBuffer. print writes the 26 fields, and Parser reads them back, in one fixed
 * order: the constructor's order. No tags or field names sit between the fields, so the layout is
 * defined by position alone. byteCount adds up the size each field reports for itself. Fields
 * wrapped in HTOptional may be absent, while channelId, foregroundServiceBehavior, notificationId,
 * ongoing, text and title are always present.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class ForegroundNotificationParams(
    val badgeIconType: HTOptional<HTInt>,
    val category: HTOptional<HTString>,
    val channelId: HTString,
    val chronometerCountDown: HTOptional<HTBoolean>,
    val color: HTOptional<HTInt>,
    val colorized: HTOptional<HTBoolean>,
    val foregroundServiceBehavior: HTInt,
    val notificationId: HTInt,
    val importance: HTOptional<HTInt>,
    val largeIcon: HTOptional<HTInt>,
    val localOnly: HTOptional<HTBoolean>,
    val number: HTOptional<HTInt>,
    val ongoing: HTBoolean,
    val progress: HTOptional<NotificationProgress>,
    val settingsText: HTOptional<HTString>,
    val sortKey: HTOptional<HTString>,
    val soundUri: HTOptional<HTString>,
    val smallIcon: HTOptional<HTInt>,
    val subText: HTOptional<HTString>,
    val text: AndroidString,
    val ticker: HTOptional<HTString>,
    val title: AndroidString,
    val usesChronometer: HTOptional<HTBoolean>,
    val vibrate: HTOptional<HTList<HTLong>>,
    val visibility: HTOptional<HTInt>,
    val whenValue: HTOptional<HTLong>
) : HTPrintable {
    override fun byteCount(): Int {
        // The total changes with string lengths and with which optional fields are set, so it is
        // computed per instance rather than fixed. Any field added to the class must be added
        // here, in print and in Parser alike.
        return badgeIconType.byteCount() + category.byteCount() + channelId.byteCount() + chronometerCountDown.byteCount() + color.byteCount() + colorized.byteCount() + foregroundServiceBehavior.byteCount() + notificationId.byteCount() + importance.byteCount() + largeIcon.byteCount() + localOnly.byteCount() + number.byteCount() + ongoing.byteCount() + progress.byteCount() + settingsText.byteCount() + sortKey.byteCount() + soundUri.byteCount() + smallIcon.byteCount() + subText.byteCount() + text.byteCount() + ticker.byteCount() + title.byteCount() + usesChronometer.byteCount() + vibrate.byteCount() + visibility.byteCount() + whenValue.byteCount()
        
    }

    override fun print(buffer: ByteBuffer) {
        badgeIconType.print(buffer)
        category.print(buffer)
        channelId.print(buffer)
        chronometerCountDown.print(buffer)
        color.print(buffer)
        colorized.print(buffer)
        // foregroundServiceBehavior and notificationId are both HTInt, so swapping them here or in
        // Parser raises no error but silently exchanges the two values on the read side.
        foregroundServiceBehavior.print(buffer)
        notificationId.print(buffer)
        importance.print(buffer)
        largeIcon.print(buffer)
        localOnly.print(buffer)
        number.print(buffer)
        ongoing.print(buffer)
        progress.print(buffer)
        settingsText.print(buffer)
        sortKey.print(buffer)
        soundUri.print(buffer)
        smallIcon.print(buffer)
        subText.print(buffer)
        // text and title are both AndroidString with ticker between them, so their relative order
        // here must match Parser exactly.
        text.print(buffer)
        ticker.print(buffer)
        title.print(buffer)
        usesChronometer.print(buffer)
        vibrate.print(buffer)
        visibility.print(buffer)
        whenValue.print(buffer)
        
    }
    
    object Parser: com.dranetec.sdk.android.types.Parser<ForegroundNotificationParams> {
        override fun parse(buffer: ByteBuffer): ForegroundNotificationParams {
            // Kotlin evaluates these arguments left to right, and each parse call consumes the
            // next bytes of the buffer. The argument order is therefore the wire order and must
            // mirror print field for field.
            return ForegroundNotificationParams(
                HTOptional.Parser(HTInt.Parser).parse(buffer), 
                HTOptional.Parser(HTString.Parser).parse(buffer), 
                HTString.Parser.parse(buffer), 
                HTOptional.Parser(HTBoolean.Parser).parse(buffer), 
                HTOptional.Parser(HTInt.Parser).parse(buffer), 
                HTOptional.Parser(HTBoolean.Parser).parse(buffer), 
                HTInt.Parser.parse(buffer), 
                HTInt.Parser.parse(buffer), 
                HTOptional.Parser(HTInt.Parser).parse(buffer), 
                HTOptional.Parser(HTInt.Parser).parse(buffer), 
                HTOptional.Parser(HTBoolean.Parser).parse(buffer), 
                HTOptional.Parser(HTInt.Parser).parse(buffer), 
                HTBoolean.Parser.parse(buffer), 
                HTOptional.Parser(NotificationProgress.Parser).parse(buffer), 
                HTOptional.Parser(HTString.Parser).parse(buffer), 
                HTOptional.Parser(HTString.Parser).parse(buffer), 
                HTOptional.Parser(HTString.Parser).parse(buffer), 
                HTOptional.Parser(HTInt.Parser).parse(buffer), 
                HTOptional.Parser(HTString.Parser).parse(buffer), 
                AndroidString.Parser.parse(buffer), 
                HTOptional.Parser(HTString.Parser).parse(buffer), 
                AndroidString.Parser.parse(buffer), 
                HTOptional.Parser(HTBoolean.Parser).parse(buffer), 
                HTOptional.Parser(HTList.Parser(HTLong.Parser)).parse(buffer), 
                HTOptional.Parser(HTInt.Parser).parse(buffer), 
                HTOptional.Parser(HTLong.Parser).parse(buffer))
        }
    }

}
