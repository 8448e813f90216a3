package us.gartetec.pojo;

/** A command's source text and its program's source language. */
public record Transform(String sourceText, String sourceLanguage) {
}
