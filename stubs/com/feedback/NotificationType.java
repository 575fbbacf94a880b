// Stand-in for the Umeng feedback service (outside code): how a developer's reply is announced.
package com.feedback;

public enum NotificationType {
	NotificationBar
}
