/*
 * Declares an empty subclass of FirebaseMessagingService, so it inherits all behaviour unchanged.
 */
package bd.ashrafulsbmc.doctorsoftware;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
}
