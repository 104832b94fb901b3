// Stand-in for the Play In-App Review library's ReviewInfo (the token of a granted review flow);
// the stand-in ReviewManager never grants one.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
