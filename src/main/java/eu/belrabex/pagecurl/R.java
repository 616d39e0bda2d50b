package eu.belrabex.pagecurl;

public final class R {
}
