package com.dranetec.sdk.models

/**
 * The data of an event; EventAdapter picks the class from the event's type.
 */
interface EventData
